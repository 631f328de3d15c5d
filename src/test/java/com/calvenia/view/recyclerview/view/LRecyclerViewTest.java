/*
 * Robolectric tests of the pull-to-refresh list and the adapter that wraps the real rows with a
 * refresh header, added headers and a footer. The test class is itself every listener, so each
 * callback is appended to calls as a string and a test can assert the exact order and count. show
 * builds a fresh list with one added header and a sibling empty view. pull and scrollBy drive the
 * gestures, and the footer's text is read from the last child.
 */
package com.calvenia.view.recyclerview.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvenia.view.recyclerview.interfaces.OnItemClickListener;
import com.calvenia.view.recyclerview.interfaces.OnItemLongClickListener;
import com.calvenia.view.recyclerview.interfaces.OnLoadMoreListener;
import com.calvenia.view.recyclerview.interfaces.OnNetWorkErrorListener;
import com.calvenia.view.recyclerview.interfaces.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest implements OnRefreshListener, OnLoadMoreListener, OnNetWorkErrorListener,
        OnItemClickListener, OnItemLongClickListener {

    /** Rows of 50 px showing their text. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Every row is a fixed 50 px, so 20 rows make 1000 px of content and the scroll
            // distances in the tests are predictable.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }
    }

    /**
     * Callback log in arrival order, e.g. "refresh", "more", "click 2".
     */
    private final List<String> calls = new ArrayList<>();
    private LRecyclerView list;
    private Rows rows = new Rows();
    /**
     * The wrapper is made from rows at field initialization, so each test instance starts with its
     * own empty rows and wrapper.
     */
    private LRecyclerViewAdapter wrapper = new LRecyclerViewAdapter(rows);
    private TextView empty;

    @Override public void onRefresh() { calls.add("refresh"); }
    @Override public void onLoadMore() { calls.add("more"); }
    @Override public void reload() { calls.add("reload"); }
    @Override public void onItemClick(View view, int position) { calls.add("click " + position); }
    @Override public void onItemLongClick(View view, int position) { calls.add("long " + position); }

    /** A list of the given rows under a header row, with its empty view beside it. */
    private void show(int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < count; i++) {
            rows.items.add("item" + i);
        }
        list = new LRecyclerView(activity);
        list.setAdapter(wrapper);
        list.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        TextView header = new TextView(activity);
        header.setText("头部");
        // The added header sits after the wrapper's own refresh header. Wrapped positions of real
        // rows are therefore two more than their index in rows.
        wrapper.addHeaderView(header);
        empty = new TextView(activity);
        // The empty view is a sibling of the list in the same frame. The list switches the
        // visibility of both, as the last test checks.
        list.setEmptyView(empty);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(list);
        frame.addView(empty);
        activity.setContentView(frame);
        list.setOnRefreshListener(this);
        list.setOnLoadMoreListener(this);
        wrapper.setOnItemClickListener(this);
        wrapper.setOnItemLongClickListener(this);
        // Runs the first layout so rows are measured before any gesture or scroll.
        idle(100);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags a finger down the list from y=20 by the given way and lets go. */
    private void pull(int way) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Ten moves of one tenth of the distance each, 20 ms apart, then the finger lifts at 220
        // ms. The one-second idle lets the header finish springing back or opening.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 20 + way * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 20 + way, 0));
        idle(1000);
    }

    private int headerHeight() {
        // Child 0 is the refresh header, which has height 0 while collapsed.
        return list.getChildAt(0).getHeight();
    }

    private String lastRowText() {
        // The last child is the footer, and its first child holds the footer message.
        return ((TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0)).getText().toString();
    }

    @Test
    public void pullPastTheHeaderRefreshesOnce() {
        show(20);
        // A 60 px pull is too short: the header snaps shut and no callback fires. A 300 px pull
        // refreshes exactly once and leaves the header open.
        pull(60);
        assertEquals(0, headerHeight());
        assertTrue(calls.isEmpty());

        pull(300);
        assertEquals("[refresh]", calls.toString());
        assertTrue(headerHeight() > 0);
        // Reaching the end while a refresh is running must not add "more".
        list.scrollBy(0, 2000);
        assertEquals("no load more while refreshing", 1, calls.size());

        list.scrollBy(0, -2000);
        list.refreshComplete(10);
        idle(1000);
        // After refreshComplete and a second of animation, the header has collapsed again.
        assertEquals(0, headerHeight());
    }

    @Test
    public void scrollingToTheEndLoadsMoreOnceAndOffersARetry() {
        show(20);
        // 300 px is well short of the end, so nothing loads. The big scroll and the 100 px nudge
        // together give exactly one "more", not one per scroll.
        list.scrollBy(0, 300);
        assertTrue(calls.isEmpty());
        list.scrollBy(0, 2000);
        list.scrollBy(0, 100);
        assertEquals("[more]", calls.toString());
        idle(100);
        list.scrollBy(0, 100);
        // While that load is pending, the footer shows the loading text.
        assertEquals("正在加载...", lastRowText());

        list.refreshComplete(10);
        list.setOnNetWorkErrorListener(this);
        idle(100);
        list.scrollBy(0, 100);
        // With the network-error listener set, the footer shows the retry text. Clicking it calls
        // reload rather than onLoadMore again.
        assertEquals("网络不给力，点击重试", lastRowText());
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals("[more, reload]", calls.toString());
    }

    @Test
    public void rowTapsReportThePositionInTheWrappedAdapter() {
        show(20);
        // rows: refresh header, "头部", item0, item1, item2 ...
        View third = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("item2", ((TextView) third).getText().toString());
        third.performClick();
        third.performLongClick();
        assertEquals("[click 2, long 2]", calls.toString());
        // Tapping the added header at wrapped position 1 reports nothing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, calls.size());
    }

    @Test
    public void emptyViewShowsOnlyWhileTheWrappedAdapterHasNoRows() {
        show(0);
        // With zero rows the empty view shows and the list hides. The added header does not count
        // as content.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        rows.items.add("item0");
        // Notifying on the inner adapter is enough, so the wrapper passes the inner adapter's
        // changes on.
        rows.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        rows.items.clear();
        // Clearing rows and notifying through the wrapper brings the empty view back.
        wrapper.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
