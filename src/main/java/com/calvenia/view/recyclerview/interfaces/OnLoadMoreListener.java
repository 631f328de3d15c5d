/*
 * LRecyclerView calls it at most once until refreshComplete, never while a pull refresh runs.
 */
package com.calvenia.view.recyclerview.interfaces;

/**
 * Called once when a scroll brings the last row of an LRecyclerView into view. End it with
 * LRecyclerView.refreshComplete.
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
