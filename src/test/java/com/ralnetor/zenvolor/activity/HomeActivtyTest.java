/*
 * Robolectric tests of the home screen against the party server. launch starts the activity with
 * an optional update URL and returns only once the progress dialog has closed, whether the load
 * succeeded or failed. The tests then check the channels and banner dots built from the answer,
 * the host credentials in the request, that a reload happens only on a new day, the failure toast,
 * what a channel tap does with and without an update URL, and what a banner tap does.
 */
package com.ralnetor.zenvolor.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarivio.galronex.mcommon.activity.WebViewParamBean;
import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;
import com.ralnetor.zenvolor.PartyTesting;
import com.ralnetor.zenvolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.ralnetor.zenvolor.PartyTesting.findText;
import static com.ralnetor.zenvolor.PartyTesting.tapText;
import static com.ralnetor.zenvolor.PartyTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivtyTest extends PartyTesting {

    /**
     * partyUpdateUrl may be null. The wait covers both success and failure, because the dialog is
     * dismissed in either case.
     */
    private HomeActivty launch(String partyUpdateUrl) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivty.class);
        intent.putExtra("partyUpdateUrl", partyUpdateUrl);
        HomeActivty home = Robolectric.buildActivity(HomeActivty.class, intent).setup().get();
        waitFor(() -> !HomeActivty.getProgressDialog(home).isShowing());
        return home;
    }

    /**
     * Only the activity's own window. A dialog has its own window and is searched through its
     * decor view instead.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void homeShowsChannelsAndBannersFromTheServer() throws Exception {
        HomeActivty home = launch(null);
        // The server's answer gives four channel items and two banners, hence two dots. One
        // request is sent, carrying the host's username and token.
        assertEquals(4, HomeActivty.getAdapter(home).getItemCount());
        assertNotNull(findText(root(home), "在线答题"));
        ViewGroup dots = (ViewGroup) home.findViewById(com.calvenia.R.id.vp_indicator);
        assertEquals(2, dots.getChildCount());
        assertEquals(View.VISIBLE, HomeActivty.getBannerLayout(home).getVisibility());
        assertEquals(1, server.log.size());
        assertTrue(server.log.get(0), server.log.get(0).contains("\"username\":\"zhangsan\""));
        assertTrue(server.log.get(0), server.log.get(0).contains("\"token\":\"host-token-0001\""));
    }

    @Test
    public void theSameDayShowsTheCacheAndANewDayReloads() throws Exception {
        launch(null);
        // A second launch on the same day uses the cache: four items and still one request.
        // Storing an earlier day as the last load time makes the third launch ask the server
        // again.
        HomeActivty again = launch(null);
        assertEquals(4, HomeActivty.getAdapter(again).getItemCount());
        assertEquals(1, server.log.size());
        new SharePreferenceUtil(again, "zenvoLor").saveSharedPreferences("lastTime", "2000-01-01");
        launch(null);
        assertEquals(2, server.log.size());
    }

    @Test
    public void aFailureDismissesTheDialogAndToasts() throws Exception {
        // Stopping the server before launch makes the request fail. The dialog still closes, since
        // launch returns, and the net_fail toast appears.
        server.stop();
        HomeActivty home = launch(null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.net_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChannelOpensItsListOrAsksForAnUpdate() throws Exception {
        HomeActivty home = launch("https://update.example/party");
        // A list channel starts PartyListActivity with its channel id and title as extras.
        tapText(root(home), "党建要闻");
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(PartyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("c1", list.getStringExtra("channelId"));
        assertEquals("党建要闻", list.getStringExtra("title"));

        tapText(root(home), "在线答题");
        // With an update URL, the quiz channel opens a dialog. Its update button starts a view
        // intent for that URL and dismisses the dialog.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.party_update_now));
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://update.example/party", update.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        HomeActivty withoutUpdate = launch(null);
        // Without an update URL the same tap only shows the need-update toast.
        tapText(root(withoutUpdate), "在线答题");
        assertEquals(home.getString(R.string.party_need_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannerTapOpensTheHostsWebScreen() throws Exception {
        HomeActivty home = launch(null);
        ViewPager pager = (ViewPager) home.findViewById(com.calvenia.R.id.vp_banner);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is the one on screen.
            // Clicking it opens the host web screen by action string, with a param bean holding
            // the banner's page URL under the server base and the banner's title.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("discovery.activity.GeneralWebviewActivity", web.getAction());
        WebViewParamBean bean = web.getParcelableExtra("paramBean");
        assertEquals(server.base() + "/page/banner-1", bean.getUrl());
        assertEquals("不忘初心", bean.getLinkContent());
    }
}
