/*
 * No second refresh starts until refreshComplete; meanwhile the header stays open at its
 * refreshing height.
 */
package com.calvenia.view.recyclerview.interfaces;

/**
 * Pull to refresh of an LRecyclerView: called once when the header is let go past its height.
 * End it with LRecyclerView.refreshComplete.
 */
public interface OnRefreshListener {
	void onRefresh();
}
