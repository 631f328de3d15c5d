/*
 * Robolectric tests of article search within channel c1. Before each test the search screen is
 * started. searchFor types a query and presses the search button, and emptyText reads the message
 * shown when no article is listed. The tests check that the matching text in a hit is highlighted
 * and what the request carries. They also check the toast for an empty query, the no-result and
 * network-error messages, the clear button and back.
 */
package com.ralnetor.zenvolor.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetor.zenvolor.PartyTesting;
import com.ralnetor.zenvolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static com.ralnetor.zenvolor.PartyTesting.findText;
import static com.ralnetor.zenvolor.PartyTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartySearchActivityTest extends PartyTesting {

    private PartySearchActivity search;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartySearchActivity.class);
        intent.putExtra("channelId", "c1");
        search = Robolectric.buildActivity(PartySearchActivity.class, intent).setup().get();
    }

    /**
     * Only sets the text and presses search. The answer arrives asynchronously, so callers wait
     * for it.
     */
    private void searchFor(String text) {
        ((EditText) search.findViewById(R.id.etv_search)).setText(text);
        search.findViewById(R.id.tv_search).performClick();
    }

    private String emptyText() {
        return ((TextView) search.findViewById(R.id.emptyView)).getText().toString();
    }

    @Test
    public void hitsShowWithTheTextHighlighted() throws Exception {
        View clear = search.findViewById(R.id.iv_keyword_clear);
        // The clear icon is hidden while the field is empty and appears once text is entered.
        assertEquals(View.GONE, clear.getVisibility());
        searchFor("会议");
        assertEquals(View.VISIBLE, clear.getVisibility());
        waitFor(() -> PartySearchActivity.getAdapter(search).getItemCount() == 1);
        TextView title = findText(search.getWindow().getDecorView(), "支部书记学习会议精神心得");
        Spanned shown = (Spanned) title.getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // In the hit title the query's two characters sit at indexes 6 and 7, so the first color
        // span starts at 6 and ends at 8, exclusive.
        assertEquals(6, shown.getSpanStart(spans[0]));
        assertEquals(8, shown.getSpanEnd(spans[0]));
        assertTrue(server.log.get(0), server.log.get(0).contains("\"contentTitle\":\"会议\""));
        assertTrue(server.log.get(0), server.log.get(0).contains("\"channelId\":\"c1\""));
    }

    @Test
    public void emptyInputToastsAndAMissShowsNoResult() throws Exception {
        // An empty query only toasts and sends nothing. The server log holds a single request
        // after the following miss.
        searchFor("");
        assertEquals(search.getString(R.string.party_search_empty), ShadowToast.getTextOfLatestToast());
        searchFor("没有这篇");
        waitFor(() -> !emptyText().isEmpty());
        assertEquals(search.getString(R.string.party_search_no_result), emptyText());
        assertEquals(1, server.log.size());
        // Clearing empties the field and hides the icon again. The back button finishes the
        // screen.
        search.findViewById(R.id.iv_keyword_clear).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.etv_search)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.iv_keyword_clear).getVisibility());
        search.findViewById(R.id.imv_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aFailureShowsTheNetworkErrorText() throws Exception {
        server.stop();
        searchFor("会议");
        waitFor(() -> !emptyText().isEmpty());
        // With the server stopped, the same empty view shows the network-error text instead of the
        // no-result text.
        assertEquals(search.getString(R.string.party_net_erro), emptyText());
    }
}
