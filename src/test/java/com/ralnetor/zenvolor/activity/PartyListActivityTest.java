/*
 * Robolectric tests of the article list for channel c1. Both the articles and the filter labels
 * come from the party server. The tests cover the title bar text, the row contents, and how the
 * filter dialog reloads by label and keeps the label across a refresh. They also cover how filter
 * indexes map to label ids, what tapping an article and the search bar opens, and the error view
 * shown when the server is down.
 */
package com.ralnetor.zenvolor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brarivio.galronex.mcommon.activity.WebViewParamBean;
import com.ralnetor.zenvolor.PartyTesting;
import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zenvolor.PartyListFilterClickListener;

import static com.ralnetor.zenvolor.PartyTesting.findText;
import static com.ralnetor.zenvolor.PartyTesting.tapText;
import static com.ralnetor.zenvolor.PartyTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartyListActivityTest extends PartyTesting {

    /**
     * Unlike the home screen's launch, this does not wait. Callers use waitFor for the rows they
     * need.
     */
    private PartyListActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyListActivity.class);
        intent.putExtra("channelId", "c1");
        intent.putExtra("title", "党建要闻");
        return Robolectric.buildActivity(PartyListActivity.class, intent).setup().get();
    }

    private static int rows(PartyListActivity list) {
        return PartyListActivity.getAdapter(list).getItemCount();
    }

    /**
     * The resource id the title-bar icon drawable was created from, which tells the selected icon
     * from the normal one.
     */
    private static int filterIcon(PartyListActivity list) {
        ImageButton icon = (ImageButton) list.findViewById(com.calvenia.R.id.title_right_img_btn);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Opens the filter from the title bar and picks the row at the index. */
    private static void filter(PartyListActivity list, int index) {
        list.findViewById(com.calvenia.R.id.title_right_img_btn).performClick();
        // The icon shows the selected state while the dialog is open and reverts once a row is
        // picked.
        assertEquals(R.drawable.br_shaixuan_selected, filterIcon(list));
        ListView prompt = (ListView) ShadowDialog.getLatestDialog().findViewById(com.calvenia.R.id.prompt_list);
        // Under Robolectric the dialog's ListView has no child views until populateItems lays them
        // out, and performItemClick needs the child.
        shadowOf(prompt).populateItems();
        prompt.performItemClick(prompt.getChildAt(index), index, index);
        assertEquals(R.drawable.br_shaixuan_normal, filterIcon(list));
    }

    @Test
    public void theListShowsArticlesAndTheFilterReloadsByLabel() throws Exception {
        PartyListActivity list = launch();
        // The articles and the filter items arrive in separate answers, so the wait covers both.
        waitFor(() -> rows(list) == 3 && PartyListActivity.getFilterItems(list).size() == 3);
        View root = list.getWindow().getDecorView();
        assertEquals("党建要闻", ((TextView) list.findViewById(com.calvenia.R.id.title_bar_title)).getText().toString());
        assertNotNull(findText(root, "学习全会精神座谈会召开"));
        // The date is whatever DateUtil makes of the server's timestamp. The test formats the same
        // value rather than hard-coding the shown text.
        assertNotNull(findText(root, DateUtil.showPartyTime("1765000800")));
        assertNotNull(findText(root, "128"));

        filter(list, 2);
        // Picking row 2 reloads to a single article, whose label text is shown.
        waitFor(() -> rows(list) == 1);
        assertNotNull(findText(root, "政策解读"));
        list.onRefresh();
        // The fourth logged request, sent by the refresh, still carries the label id l2 chosen by
        // the filter.
        waitFor(() -> server.log.size() == 4);
        assertTrue(server.log.get(3), server.log.get(3).contains("\"labelId\":\"l2\""));

        // Row 0 drops the filter, and all three articles come back.
        filter(list, 0);
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void theFilterPicksTheLabelBeforeItsRow() throws Exception {
        PartyListActivity list = launch();
        waitFor(() -> PartyListActivity.getFilterItems(list).size() == 3);
        // Calls the filter listener directly to check its index mapping without the dialog.
        PartyListFilterClickListener listener = new PartyListFilterClickListener(list);
        listener.onClick(1);
        assertEquals("l1", PartyListActivity.getLabelId(list));
        // Index 3 lies past the three filter items (0 to 2), so the label stays l1. Index 0 clears
        // it to null.
        listener.onClick(3);
        assertEquals("l1", PartyListActivity.getLabelId(list));
        listener.onClick(0);
        assertNull(PartyListActivity.getLabelId(list));
    }

    @Test
    public void articlesOpenTheWebScreenAndTheSearchBarTheSearch() throws Exception {
        PartyListActivity list = launch();
        waitFor(() -> rows(list) == 3);
        View root = list.getWindow().getDecorView();
        tapText(root, "新规解读：党员发展工作细则");
        // The web screen receives the article's page URL under the server base and its title as
        // link content.
        WebViewParamBean bean = shadowOf(list).getNextStartedActivity().getParcelableExtra("paramBean");
        assertEquals(server.base() + "/page/a2", bean.getUrl());
        assertEquals("新规解读：党员发展工作细则", bean.getLinkContent());

        // The search bar is found by its hint text. Tapping it opens the search screen for the
        // same channel.
        tapText(root, list.getString(R.string.party_search_hint));
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(PartySearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("c1", search.getStringExtra("channelId"));
    }

    @Test
    public void aFailureShowsTheNetworkErrorView() throws Exception {
        server.stop();
        PartyListActivity list = launch();
        String error = list.getString(com.calvenia.R.string.loading_view_net_error);
        // With the server stopped, the loading view's network-error text appears, while the search
        // bar stays shown.
        waitFor(() -> findText(list.getWindow().getDecorView(), error) != null);
        assertNotNull(findText(list.getWindow().getDecorView(), list.getString(R.string.party_search_hint)));
    }
}
