/*
 * Callers get the tapped row's view and its index in their own data, not in the wrapper.
 */
package com.calvenia.view.recyclerview.interfaces;

import android.view.View;

/**
 * A tap on a data row of an LRecyclerViewAdapter; position is the row's position in the wrapped
 * adapter.
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
