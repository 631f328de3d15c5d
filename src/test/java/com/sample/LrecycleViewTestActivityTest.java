/*
 * Runs LrecycleViewTestActivity in Robolectric and drives its list with synthetic touches and
 * scrolls. A pull-to-refresh loads ten rows. Scrolling to the end loads further pages until 34
 * rows, after which nothing more loads. With no active network, the footer offers a retry. Pages
 * arrive asynchronously, so row counts are polled with waitUntil and then the main looper is idled
 * for animations. The loaded count lives in a static on the activity and survives between tests,
 * so each test resets it before the activity is built.
 */
package com.sample;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenia.view.recyclerview.view.LRecyclerView;
import com.sample.other.DataAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The refresh/load-more list demo and its handler's page rules. */
@RunWith(RobolectricTestRunner.class)
public class LrecycleViewTestActivityTest {

    private LrecycleViewTestActivity activity;
    private LRecyclerView list;
    private DataAdapter rows;

    @Before
    public void start() {
        LrecycleViewTestActivity.setLoadedCount(0);
        activity = Robolectric.buildActivity(LrecycleViewTestActivity.class).setup().get();
        list = LrecycleViewTestActivity.getListView(activity);
        rows = LrecycleViewTestActivity.getDataAdapter(activity);
    }

    private static void idle(int millis) {
        // Moves the paused main looper's clock forward and runs what falls due, such as delayed
        // animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the page request's thread answer until the condition holds, for at most 3 s. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 60 rounds of 50 ms. It returns quietly on timeout, and the caller's assert then
        // reports the real count.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void waitForRows(int count) throws InterruptedException {
        waitUntil(() -> rows.getItemCount() == count);
        // After the count is reached, 500 ms more lets the refresh or footer animation settle
        // before the next gesture.
        idle(500);
        assertEquals(count, rows.getItemCount());
    }

    /** A finger drags down 300 px from the top of the list and lets go. */
    private void pull() {
        long t = SystemClock.uptimeMillis();
        // Down at y=20, ten moves 30 px apart every 20 ms, then up at y=320: a 300 px drag at
        // x=100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 20 + 30 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 320, 0));
        idle(500);
    }

    private String title(int position) {
        return rows.getItem(position).title;
    }

    private View lastRow() {
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void pullLoadsTenRowsScrollingLoadsPagesUpTo34AndRowsAnswer() throws InterruptedException {
        assertEquals(0, rows.getItemCount());
        pull();
        waitForRows(10);
        assertEquals("item0", title(0));
        assertEquals("item9", title(9));
        for (int count : new int[]{20, 30, 34}) {
            // Each 5000 px scroll reaches the bottom and asks for the next page: 10, 20, 30, then
            // 34, so the last page holds only 4 rows.
            list.scrollBy(0, 5000);
            waitForRows(count);
        }
        assertEquals("item33", title(33));
        // A further scroll at the end must load nothing. A second of real time gives any request
        // thread the chance to answer, and the count must still be 34.
        list.scrollBy(0, 5000);
        Thread.sleep(1000);
        idle(500);
        list.scrollBy(0, 100);
        assertEquals(34, rows.getItemCount());
        assertEquals("no footer spinning at the end", 0, lastRow().getHeight());

        // The list holds one row ahead of the data, so data row 33 sits at list position 34.
        View row = list.findViewHolderForAdapterPosition(33 + 1).itemView;
        row.performClick();
        assertEquals("点击了item33", ShadowToast.getTextOfLatestToast());
        row.performLongClick();
        assertEquals("长按了item33", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNetworkAPullOffersARetryTheHandlerAddsPagesUpTo34AndARefreshClears() throws InterruptedException {
        // A null active network makes the connectivity check report no connection, so the pull
        // fails and the footer asks for a retry.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull();
        // The footer is the last child, and its first child holds the text.
        TextView footer = (TextView) ((ViewGroup) lastRow()).getChildAt(0);
        waitUntil(footer::isShown);
        assertEquals("网络不给力，点击重试", footer.getText().toString());
        assertEquals(0, rows.getItemCount());
        // Tapping the footer retries, and this time rows come within 100 ms of looper time.
        lastRow().performClick();
        idle(100);
        assertEquals("item9", title(9));

        LrecycleViewTestActivity.RequestHandler handler = LrecycleViewTestActivity.getHandler(activity);
        // Each empty message -1 adds a page. From 10 rows, three messages reach 34 (10+10+10+4).
        // The fourth adds nothing, which shows the 34-row cap holds.
        for (int i = 0; i < 4; i++) {
            handler.sendEmptyMessage(-1);
            idle(100);
        }
        assertEquals(34, rows.getItemCount());
        assertEquals(34, LrecycleViewTestActivity.getLoadedCount());
        assertEquals("item33", title(33));

        // With the static count back at 0, the next message acts as a refresh, replacing the 34
        // rows with the first 10.
        LrecycleViewTestActivity.setLoadedCount(0);
        handler.sendEmptyMessage(-1);
        idle(100);
        assertEquals(10, rows.getItemCount());
        assertEquals("item9", title(9));
    }
}
