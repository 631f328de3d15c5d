/*
 * Works like OnItemClickListener, but for long taps; the view is the row that was pressed.
 */
package com.calvenia.view.recyclerview.interfaces;

import android.view.View;

/**
 * A long tap on a data row of an LRecyclerViewAdapter; position is the row's position in the
 * wrapped adapter.
 */
public interface OnItemLongClickListener {
	void onItemLongClick(View view, int position);
}
