/*
 * Drives the demo app in Robolectric as a user would. The launch intent must open DemoActivity,
 * and each of its list rows must start a declared screen. Each screen's controls are then tapped
 * and checked by the dialog, toast, text or background they produce. Taps go through tapRow, which
 * runs the main looper's pending tasks so that dialogs, toasts and activity starts have happened
 * before the asserts. Each test starts its own activities and shares nothing with the others.
 */
package com.sample;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarivio.galronex.mcommon.view.WaterMarkBg;
import com.calvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo app's screens, started from the launcher's menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        // setup() runs the activity through create, start and resume, so its views exist and are
        // laid out.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void tapRow(ListView list, int position) {
        // The child view is found by index among visible rows, so the adapter position is shifted
        // by the first visible position. For example, row 12 with row 10 at the top is child 2.
        // Position is also passed as the id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherMenuRowsOpenTheirScreens() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(DemoActivity.class.getName(), launch.getComponent().getClassName());
        // This screen isn't on the menu, so the test only checks that the manifest declares it.
        assertNotNull(pm.resolveActivity(new Intent(RuntimeEnvironment.getApplication(), WaterMarkActivity.class), 0));

        DemoActivity menu = Robolectric.buildActivity(DemoActivity.class, launch).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.library_list);
        // Order must match the menu rows, which the count check below ties to this array.
        Class<?>[] screens = {DialogDemoActivity.class, LrecycleViewTestActivity.class, EmptyViewActivity.class,
                ButtonDemoActivity.class, DividerViewActivity.class};
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            tapRow(list, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertNotNull(pm.resolveActivity(next, 0));
            // Starting each screen with the intent it was sent makes a crash in its setup fail the
            // test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void eachDialogRowOpensItsDialogButRowNine() {
        DialogDemoActivity activity = start(DialogDemoActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.library_list);
        for (int i = 0; i < 20; i++) {
            // Twenty rows may not all fit on screen. Selecting row i scrolls it into view so
            // tapRow finds its child.
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Row 9 must open nothing. This is shown by the latest dialog staying the same object
            // as before the tap.
            Dialog before = ShadowDialog.getLatestDialog();
            tapRow(list, i);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (i == 9) {
                assertSame(before, dialog);
                continue;
            }
            assertTrue("row " + i, dialog != before && dialog.isShowing());
            String toast = null;
            // Only rows 0, 6, 8 and 16 have a toast checked. Every other row, except 9, is only
            // required to show a new dialog.
            if (i == 0) {
                dialog.findViewById(R.id.negativeButton).performClick();
                toast = "点击了取消";
            } else if (i == 6 || i == 16) {
                // Taps the second entry (index 1) of the list inside the dialog.
                tapRow((ListView) dialog.findViewById(R.id.list), 1);
                toast = "点击了第2项";
            } else if (i == 8) {
                tapRow((ListView) dialog.findViewById(R.id.list), 1);
                toast = "选择了女";
            }
            if (toast != null) {
                assertEquals(toast, ShadowToast.getTextOfLatestToast());
            }
            // Each dialog is closed before the next row is tried.
            dialog.dismiss();
        }
    }

    @Test
    public void emptyViewMovesOnAtEachTap() {
        EmptyViewActivity activity = start(EmptyViewActivity.class);
        ViewGroup view = (ViewGroup) activity.findViewById(R.id.emptyView);
        // Child 1 of the empty view holds its status text.
        TextView text = (TextView) view.getChildAt(1);
        assertEquals("加载中...", text.getText().toString());
        // Each tap moves the text on from loading: no data, then network failure, then no data
        // again. The activity counts the taps, giving 3 after three taps.
        String[] states = {"暂无数据", "网络连接失败，请稍后再试", "暂无数据"};
        for (String state : states) {
            view.performClick();
            assertEquals(state, text.getText().toString());
        }
        assertEquals(3, activity.count);
    }

    @Test
    public void eachButtonAnswers() {
        ButtonDemoActivity activity = start(ButtonDemoActivity.class);
        // The buttons are siblings under R.id.button's parent, which holds exactly five.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.button).getParent();
        assertEquals(5, buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            // Cleared so that the latest toast can only come from this button.
            ShadowToast.reset();
            button.performClick();
            assertEquals("点击了" + button.getText(), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void watermarkButtonTakesTheTilesOffAndPutsThemBack() {
        WaterMarkActivity activity = start(WaterMarkActivity.class);
        TextView background = (TextView) activity.findViewById(R.id.bg_tv);
        assertTrue(background.getBackground() instanceof WaterMarkBg);
        // The button toggles the watermark tiles: the first tap removes the background and the
        // second puts a WaterMarkBg back.
        activity.findViewById(R.id.button).performClick();
        assertNull(background.getBackground());
        activity.findViewById(R.id.button).performClick();
        assertTrue(background.getBackground() instanceof WaterMarkBg);
    }
}
