/*
 * Keeps the pull height as its own layout height, plus a small state machine that sets the text:
 * normal, release to refresh, refreshing and done. LRecyclerView feeds finger moves to onMove,
 * calls releaseAction when the finger lifts and calls refreshComplete when the work ends. Every
 * height change, by finger or by animation, goes through setVisibleHeight, which turns done back
 * into normal once the header is closed.
 */
package com.calvenia.view.recyclerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenia.R;
import com.calvenia.util.DensityUtil;

/**
 * The pull-to-refresh row on top of an LRecyclerView: as tall as the pull (0 when idle), its text
 * tells whether letting go refreshes. Height changes run on a ValueAnimator.
 */
class RefreshHeader extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

	static final int STATE_NORMAL = 0;
	static final int STATE_RELEASE_TO_REFRESH = 1;
	static final int STATE_REFRESHING = 2;
	static final int STATE_DONE = 3;

	private final TextView textView;
	/** Pulled further than this, letting go refreshes; while refreshing the header keeps it. */
	private final int refreshHeight;
	/**
	 * -1, so the first setState is not skipped by the same-state check and the text gets set.
	 */
	private int state = -1;
	private ValueAnimator animator;

	RefreshHeader(Context context) {
		super(context);
		// The text sits on the header's bottom edge, so it is the first thing a pull uncovers.
		setGravity(Gravity.BOTTOM);
		refreshHeight = DensityUtil.dip2px(context, 60);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.GRAY);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
		// Starts with no height, so nothing shows until a pull.
		setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(STATE_NORMAL);
	}

	int getVisibleHeight() {
		return getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Never below 0, so an upward drag past closed just leaves the header closed.
		lp.height = Math.max(0, height);
		setLayoutParams(lp);
		// Back to normal only once the header is fully closed, so the done text stays through the
		// closing animation.
		if (lp.height == 0 && state == STATE_DONE) {
			setState(STATE_NORMAL);
		}
	}

	private void setState(int newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		switch (newState) {
			case STATE_RELEASE_TO_REFRESH:
				textView.setText(R.string.lrv_release_to_refresh);
				break;
			case STATE_REFRESHING:
				textView.setText(R.string.lrv_refreshing);
				break;
			case STATE_DONE:
				textView.setText(R.string.lrv_refresh_done);
				break;
			default:
				textView.setText(R.string.lrv_pull_to_refresh);
				break;
		}
	}

	/** Follows the finger: grows or shrinks by delta pixels. */
	void onMove(float delta) {
		// An upward move on a closed header does nothing, which leaves that drag to the list.
		if (getVisibleHeight() > 0 || delta > 0) {
			if (animator != null) {
				// The finger takes over from any closing or settling animation still running.
				animator.cancel();
			}
			setVisibleHeight(getVisibleHeight() + (int) delta);
			// While refreshing or done, the text is kept; only normal and release follow the
			// height. Example: with refreshHeight 120 px, a height of 125 shows release and 120
			// shows normal.
			if (state < STATE_REFRESHING) {
				setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
			}
		}
	}

	/**
	 * The finger is lifted: returns true when this starts a refresh. The header settles at its
	 * refreshing height while refreshing, else it closes.
	 */
	boolean releaseAction() {
		boolean refresh = state == STATE_RELEASE_TO_REFRESH;
		if (refresh) {
			setState(STATE_REFRESHING);
		}
		// While refreshing, even when this release did not start it, the header returns to
		// refreshHeight.
		smoothScrollTo(state == STATE_REFRESHING ? refreshHeight : 0);
		return refresh;
	}

	void refreshComplete() {
		setState(STATE_DONE);
		smoothScrollTo(0);
	}

	private void smoothScrollTo(int destHeight) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
		// Always 300 ms, whatever the distance.
		animator.setDuration(300);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		setVisibleHeight((Integer) animation.getAnimatedValue());
	}
}
