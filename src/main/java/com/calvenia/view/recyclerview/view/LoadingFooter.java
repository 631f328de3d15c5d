/*
 * A footer row that is always in the adapter but takes no height when hidden. Its only child is a
 * fixed-height text whose visibility and wording follow state, and LRecyclerView reads that state
 * to decide whether a tap means retry.
 */
package com.calvenia.view.recyclerview.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenia.R;
import com.calvenia.util.DensityUtil;

/**
 * The row under an LRecyclerView's rows: empty (no height) when hidden, else a loading text or
 * the network-error text.
 */
class LoadingFooter extends LinearLayout {

	static final int STATE_HIDDEN = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_NETWORK_ERROR = 2;

	private final TextView textView;
	private int state;

	LoadingFooter(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.GRAY);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50)));
		// With wrap-content height the row is 50dp tall while the text shows and 0 when the text
		// is gone.
		setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(STATE_HIDDEN);
	}

	int getState() {
		return state;
	}

	void setState(int state) {
		this.state = state;
		textView.setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
		// The hidden state keeps the loading text, unseen.
		textView.setText(state == STATE_NETWORK_ERROR ? R.string.lrv_network_error : R.string.lrv_loading);
	}
}
