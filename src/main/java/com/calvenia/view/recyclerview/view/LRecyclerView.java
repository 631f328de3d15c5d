/*
 * Routes touches and scrolls to two state machines. Drags at the top resize the RefreshHeader row,
 * and a release past its height starts a refresh. Scrolls toward the end that reach the last data
 * row set the LoadingFooter to loading. The flags refreshing and loadingData hold each callback to
 * one call until refreshComplete clears them. Both rows are made once here and handed to the
 * adapter in setAdapter. The empty view follows the wrapped adapter's row count through an
 * observer on the wrapper.
 */
package com.calvenia.view.recyclerview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvenia.view.recyclerview.interfaces.LScrollListener;
import com.calvenia.view.recyclerview.interfaces.OnLoadMoreListener;
import com.calvenia.view.recyclerview.interfaces.OnNetWorkErrorListener;
import com.calvenia.view.recyclerview.interfaces.OnRefreshListener;

/**
 * A RecyclerView for an LRecyclerViewAdapter, with pull to refresh (drag down at the top past the
 * header's height and let go), load more (a scroll that brings the last row into view), a
 * network-error footer with retry and an empty view. Both pull refresh and load more are on by
 * default and need their listener; refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {

	/** The header grows by the finger's way divided by this. */
	private static final float DRAG_RATE = 2f;

	/**
	 * Made once and handed to every adapter passed to setAdapter.
	 */
	private final RefreshHeader refreshHeader;
	private final LoadingFooter loadingFooter;
	/**
	 * One instance, so setAdapter can unregister it from the previous wrapper.
	 */
	private final AdapterDataObserver emptyObserver = new EmptyObserver();
	private LRecyclerViewAdapter wrapAdapter;
	private View emptyView;
	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;
	/**
	 * Set by a release that starts a refresh and cleared by refreshComplete; while it is set, load
	 * more is held off.
	 */
	private boolean refreshing;
	/**
	 * Set when a load more or a retry starts and cleared by refreshComplete; it keeps onLoadMore
	 * from being called again while one runs.
	 */
	private boolean loadingData;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private OnNetWorkErrorListener netWorkErrorListener;
	private LScrollListener scrollListener;
	/**
	 * -1 while no gesture is in progress; it is reset on up or cancel.
	 */
	private float lastY = -1;
	/** 1 while the content moves up, -1 while it moves down, 0 before any scroll. */
	private int scrollDirection;

	public LRecyclerView(Context context) {
		this(context, null);
	}

	public LRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		refreshHeader = new RefreshHeader(context);
		loadingFooter = new LoadingFooter(context);
		// The click only acts in the network-error state.
		loadingFooter.setOnClickListener(new FooterClickListener());
	}

	public void setAdapter(LRecyclerViewAdapter adapter) {
		// Stops the old wrapper's changes from toggling the empty view.
		if (wrapAdapter != null) {
			wrapAdapter.unregisterAdapterDataObserver(emptyObserver);
		}
		wrapAdapter = adapter;
		// Must come before super.setAdapter, because the wrapper builds its fixed rows from these
		// two views.
		adapter.setRefreshHeaderAndFooter(refreshHeader, loadingFooter);
		super.setAdapter(adapter);
		adapter.registerAdapterDataObserver(emptyObserver);
		// Applies the current row count without waiting for a change.
		checkEmpty();
	}

	/**
	 * The view shown instead of this list while the wrapped adapter has no rows (header rows
	 * don't count). It must sit beside the list in the layout.
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		checkEmpty();
	}

	private void checkEmpty() {
		if (emptyView == null || wrapAdapter == null) {
			return;
		}
		// Counts only data rows. The wrapper always has at least the refresh header and the
		// footer, so its own count is never 0.
		boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
		emptyView.setVisibility(empty ? VISIBLE : GONE);
		setVisibility(empty ? GONE : VISIBLE);
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setLScrollListener(LScrollListener listener) {
		scrollListener = listener;
	}

	/** Shows the network-error footer; a tap on it shows loading and calls listener.reload(). */
	public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
		netWorkErrorListener = listener;
		loadingFooter.setState(LoadingFooter.STATE_NETWORK_ERROR);
	}

	/**
	 * Ends a refresh or a load more: the header closes and the footer hides. pageSize, the size
	 * of the page that was asked for, is not needed for that.
	 */
	public void refreshComplete(int pageSize) {
		if (refreshing) {
			refreshing = false;
			refreshHeader.refreshComplete();
		}
		loadingData = false;
		// Hides the footer in every state, the network-error text included.
		loadingFooter.setState(LoadingFooter.STATE_HIDDEN);
	}

	/**
	 * The parent check keeps a header row that is not laid out in this list from counting as being
	 * at the top.
	 */
	private boolean canPull() {
		// at the top: the header row is on screen, not scrolled above the list's top
		return pullRefreshEnabled && refreshListener != null && refreshHeader.getParent() == this
				&& refreshHeader.getTop() >= getPaddingTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event seen may be a MOVE: a row that took the DOWN loses the gesture once the
		// list starts dragging.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (canPull()) {
					// Example: a 120-pixel drag grows the header by 60 pixels.
					refreshHeader.onMove(deltaY / DRAG_RATE);
					if (refreshHeader.getVisibleHeight() > 0 && !refreshing) {
						// Skipping super while the header is open keeps the list from scrolling
						// with the same drag, so the finger only resizes the header. While
						// refreshing, the list scrolls as usual.
						return false;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Reset, so the next gesture takes a fresh start point from its first event.
				lastY = -1;
				// releaseAction also settles the header, open or closed, and returns true only
				// when it was pulled past its height.
				if (canPull() && refreshHeader.releaseAction()) {
					refreshing = true;
					refreshListener.onRefresh();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		if (scrollListener != null) {
			// A dy of 0 keeps the last direction, so onScrollUp and onScrollDown fire only when
			// the direction flips. Since scrollDirection starts at 0, the first non-zero dy always
			// fires one.
			int direction = dy > 0 ? 1 : dy < 0 ? -1 : scrollDirection;
			if (direction != scrollDirection) {
				scrollDirection = direction;
				if (direction > 0) {
					scrollListener.onScrollUp();
				} else {
					scrollListener.onScrollDown();
				}
			}
			scrollListener.onScrolled(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
		}
		// Only scrolls toward the end start a load; a call with dy 0 does not.
		if (dy > 0 && loadMoreEnabled && loadMoreListener != null && !loadingData && !refreshing
				&& isLastRowVisible()) {
			// The flag and the footer are set before the callback, so a refreshComplete called
			// inside it is not undone.
			loadingData = true;
			loadingFooter.setState(LoadingFooter.STATE_LOADING);
			loadMoreListener.onLoadMore();
		}
	}

	private boolean isLastRowVisible() {
		LayoutManager layoutManager = getLayoutManager();
		// Example: with one added header and 10 data rows the wrapper has 13 rows (refresh header,
		// header, data, footer). The last data row is at 11, which is 13 - 2. An empty adapter or
		// a layout manager that is not a LinearLayoutManager never starts a load.
		return wrapAdapter != null && wrapAdapter.getInnerAdapter().getItemCount() > 0
				&& layoutManager instanceof LinearLayoutManager
				// the footer is the last row, the last data row comes before it
				&& ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2;
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(state);
		}
	}

	private class FooterClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (loadingFooter.getState() == LoadingFooter.STATE_NETWORK_ERROR && netWorkErrorListener != null) {
				// Marked as loading, so a scroll to the end does not also call onLoadMore before
				// refreshComplete.
				loadingData = true;
				loadingFooter.setState(LoadingFooter.STATE_LOADING);
				netWorkErrorListener.reload();
			}
		}
	}

	/** Re-checks the empty view on every change of the adapter's rows. */
	private class EmptyObserver extends AdapterDataObserver {
		/**
		 * Range changes keep the row count, so they are left out. The wrapper turns the inner
		 * adapter's moves into onChanged.
		 */
		@Override
		public void onChanged() {
			checkEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkEmpty();
		}
	}
}
