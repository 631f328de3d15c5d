/*
 * Builds each remaining dialog of the kit on a Robolectric activity, shows it, and taps its
 * buttons or list rows. Every listener writes into heard. note and the row listeners also record
 * whether the dialog was still showing. The tests can then check both what was reported and that
 * the dialog closed before its listener ran.
 */
package com.calvenia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kit's other dialogs, built and used as DialogDemoActivity, IntentUtils and PartyListActivity do. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Log of listener calls, compared as a whole through List.toString.
     */
    private final List<String> heard = new ArrayList<>();

    private static void show(Dialog dialog) {
        dialog.show();
        // Idles the main looper so the window is laid out before widths and positions are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener that notes its name and whether the dialog was already closed. */
    private View.OnClickListener note(Dialog dialog, String name) {
        // isShowing is read at call time, so "closed" means the dialog dismissed itself before
        // calling the listener.
        return v -> heard.add(name + (dialog.isShowing() ? " open" : " closed"));
    }

    private static void tapRow(Dialog dialog, int listId, int position) {
        ListView list = (ListView) dialog.findViewById(listId);
        // getChildAt counts only on-screen children, so position doubles as a child index only
        // while every row is visible.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void customDialogHasNegativeLeftPositiveRightAndClosesBeforeTheListener() {
        BbCustomDialog dialog = new BbCustomDialog(activity);
        dialog.setTitle("这是标题");
        dialog.setMessage("这是提示语");
        dialog.setPositiveClickListener(note(dialog, "positive"));
        dialog.setPositiveBtText("这是右侧按钮");
        dialog.setNegativeBtText("这是左侧按钮");
        show(dialog);
        View positive = dialog.findViewById(R.id.positiveButton);
        View negative = dialog.findViewById(R.id.negativeButton);
        assertEquals("这是左侧按钮", ((TextView) negative).getText().toString());
        // The negative button must end at or before the point where the positive one begins.
        assertTrue(negative.getRight() <= positive.getLeft());
        positive.performClick();
        assertEquals("[positive closed]", heard.toString());

        // The second constructor takes a style; its negative button also closes the dialog before
        // its listener runs.
        dialog = new BbCustomDialog(activity, R.style.BaseDialogStyle);
        dialog.setNegativeClickListener(note(dialog, "negative"));
        show(dialog);
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals("[positive closed, negative closed]", heard.toString());
    }

    @Test
    public void aHiddenButtonLeavesTheOtherAloneInTheRow() {
        // Runs once hiding the positive button and once hiding the negative one.
        for (boolean hidePositive : new boolean[]{true, false}) {
            BbCustomDialog dialog = new BbCustomDialog(activity);
            dialog.setMessage(Arrays.asList("1.这是提示语", "2.这是提示语"));
            if (hidePositive) {
                dialog.setShowPositiveButton(false);
            } else {
                dialog.setShowNegativeButton(false);
            }
            show(dialog);
            View shown = dialog.findViewById(hidePositive ? R.id.negativeButton : R.id.positiveButton);
            View hidden = dialog.findViewById(hidePositive ? R.id.positiveButton : R.id.negativeButton);
            assertFalse(hidden.isShown());
            // The remaining button spans the full width of its parent row.
            assertEquals(((View) shown.getParent()).getWidth(), shown.getWidth());
            // No title was set: no title row.
            assertFalse(dialog.findViewById(R.id.title).isShown());
            // A list message is joined with newlines, one item per line.
            assertEquals("1.这是提示语\n2.这是提示语", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        }
    }

    @Test
    public void customDialogShowsAViewInPlaceOfTheMessage() {
        BbCustomDialog dialog = new BbCustomDialog(activity);
        TextView view = new TextView(activity);
        dialog.setView(view);
        show(dialog);
        assertTrue(view.isShown());
        // A custom view replaces the message view entirely, so the message id is no longer found.
        assertNull(dialog.findViewById(R.id.message));
    }

    @Test
    public void confirmDialogClosesBeforeItsListener() {
        BbConfirmDialog dialog = new BbConfirmDialog(activity);
        dialog.setTitle("提示");
        dialog.setPositiveClickListener(note(dialog, "positive"));
        show(dialog);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("[positive closed]", heard.toString());
    }

    @Test
    public void listDialogClosesAndReportsTheTappedRow() {
        BbListDialog dialog = new BbListDialog(activity);
        dialog.setList(Arrays.asList("设为已读", "删除聊天", "取消"));
        dialog.setOnItemClickListener(position -> heard.add(position + (dialog.isShowing() ? " open" : " closed")));
        dialog.setTitle("这是标题");
        show(dialog);
        assertTrue(dialog.findViewById(R.id.title).isShown());
        tapRow(dialog, R.id.list, 1);
        // Row 1 is reported by its zero-based position, after the dialog has closed.
        assertEquals("[1 closed]", heard.toString());
    }

    @Test
    public void singleChoiceMarksTheTappedItemAloneAndReportsIt() {
        BbSingleChoiceListDialog dialog = new BbSingleChoiceListDialog(activity);
        BbSingleChoiceListDialog.SingleChoiceItem man = new BbSingleChoiceListDialog.SingleChoiceItem();
        man.isSelected = true;
        man.content = "男";
        BbSingleChoiceListDialog.SingleChoiceItem woman = new BbSingleChoiceListDialog.SingleChoiceItem();
        woman.content = "女";
        dialog.setItemList(Arrays.asList(man, woman));
        // This listener receives both the position and the item, and records them as position plus
        // content.
        dialog.setOnItemClickListener((position, item) -> heard.add(position + item.content));
        show(dialog);
        tapRow(dialog, R.id.list, 1);
        assertFalse(dialog.isShowing());
        assertEquals("[1女]", heard.toString());
        // The tap moves the mark: the tapped item is selected and the one marked before is
        // cleared.
        assertTrue(woman.isSelected && !man.isSelected);
    }

    @Test
    public void checkBoxTapsToggleAndTheButtonCloses() {
        BbCheckBoxDialog dialog = new BbCheckBoxDialog(activity);
        BbCheckBoxDialog.CheckBoxItem first = new BbCheckBoxDialog.CheckBoxItem();
        first.isSelected = true;
        BbCheckBoxDialog.CheckBoxItem second = new BbCheckBoxDialog.CheckBoxItem();
        dialog.setList(Arrays.asList(first, second));
        show(dialog);
        tapRow(dialog, R.id.list, 0);
        tapRow(dialog, R.id.list, 1);
        // Each tap flips only its own row: the first goes from true to false, the second from
        // false to true.
        assertTrue(!first.isSelected && second.isSelected);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsItsMessage() {
        BbProgressDialog dialog = new BbProgressDialog(activity);
        dialog.setMessage("加载中...");
        show(dialog);
        assertTrue(dialog.findViewById(R.id.message).isShown());
        BbProgressDialog1 spinner = new BbProgressDialog1(activity);
        show(spinner);
        // BbProgressDialog1 has a message view but keeps it hidden.
        assertFalse(spinner.findViewById(R.id.message).isShown());
    }

    @Test
    public void buildingDialogClosesOnATap() {
        BbBuildingDialog dialog = new BbBuildingDialog(activity);
        show(dialog);
        ((View) dialog.findViewById(R.id.layout_build).getParent()).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptDialogClosesAndReportsTheTappedIndex() {
        BbNewIndexPromptDialog dialog = new BbNewIndexPromptDialog(activity, R.style.NotTitleBarDialogGray);
        dialog.setContent(Arrays.asList(new BbNewIndexPromptDialog.PromptItem(BbNewIndexPromptDialog.NO_PIC_ID, "全部"),
                new BbNewIndexPromptDialog.PromptItem(BbNewIndexPromptDialog.NO_PIC_ID, "标签")));
        dialog.setOnClick(index -> heard.add(index + (dialog.isShowing() ? " open" : " closed")));
        show(dialog);
        tapRow(dialog, R.id.prompt_list, 1);
        // The index arrives after the dialog has closed.
        assertEquals("[1 closed]", heard.toString());
    }
}
