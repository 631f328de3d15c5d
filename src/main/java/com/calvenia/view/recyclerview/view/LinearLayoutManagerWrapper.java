/*
 * Passes only the context on, so lists get LinearLayoutManager's default vertical layout. Being a
 * LinearLayoutManager, it lets LRecyclerView find the last visible row for load more.
 */
package com.calvenia.view.recyclerview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager of the kit's lists.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

	public LinearLayoutManagerWrapper(Context context) {
		super(context);
	}
}
