/*
 * A centred vertical stack of a spinner above gray text, built in code. The constructor shows the
 * spinner with the loading text. showEmptyView and showNetErroView hide the spinner and replace
 * the text, and either can be called repeatedly to switch between those two states.
 */
package com.calvenia.widget.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvenia.R;

/**
 * A page's loading state: a spinner and "加载中..." at first, then an empty-state text
 * (showEmptyView) or a network-error text (showNetErroView) in its place.
 */
public class BbLoadingView extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView textView;

	/**
	 * Delegates with null attributes, so instances made in code and instances inflated from XML
	 * build the same children.
	 */
	public BbLoadingView(Context context) {
		this(context, null);
	}

	public BbLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setTextColor(Color.GRAY);
		textView.setGravity(Gravity.CENTER);
		textView.setText(R.string.loading_view_loading);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void showEmptyView() {
		// GONE rather than INVISIBLE, so the spinner takes no space and the text sits alone in the
		// centre.
		progressBar.setVisibility(GONE);
		textView.setText(R.string.loading_view_empty);
	}

	public void showNetErroView() {
		progressBar.setVisibility(GONE);
		textView.setText(R.string.loading_view_net_error);
	}
}
