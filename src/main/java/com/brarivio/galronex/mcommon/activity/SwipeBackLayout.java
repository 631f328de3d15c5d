/*
 * Moves the activity's content with a ViewDragHelper. Touches reach the helper only while the
 * gesture is enabled, and the callback turns each new position into scrollPercent and contentLeft,
 * which onLayout uses to place the content. A release or scrollToFinishActivity starts a settle
 * that settleRunnable advances each frame, and the activity finishes once the content is fully
 * out. attachToActivity must come first.
 */
package com.brarivio.galronex.mcommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity's content. A drag that starts at the left edge slides the content right;
 * let go past the threshold it slides out and the activity finishes, short of it, it settles
 * back.
 */
public class SwipeBackLayout extends FrameLayout {

	public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

	public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
	public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
	public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

	private static final float SCROLL_THRESHOLD = 0.3f;
	/**
	 * Closing slides aim this far past the full width so that the last step surely gives a percent
	 * of at least 1: a width of 1080 aims at 1090.
	 */
	private static final int OVERSCROLL_DISTANCE = 10;

	private Activity activity;
	private View contentView;
	private final ViewDragHelper dragHelper;
	private final List<SwipeListener> listeners = new ArrayList<>();
	private boolean enable = true;
	private float scrollPercent;
	private int contentLeft;
	/**
	 * Arms the threshold callback: it is set on an edge touch or when the content is back below
	 * the threshold, and cleared when the callback fires.
	 */
	private boolean scrollOverValid;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
	}

	public void setEnableGesture(boolean enable) {
		this.enable = enable;
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Moves the decor view's content into this layout and puts this layout in its place. The
	 * content gets the theme's window background, since the window itself is left transparent.
	 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		TypedArray a = activity.getTheme().obtainStyledAttributes(
				new int[]{android.R.attr.windowBackground});
		int background = a.getResourceId(0, 0);
		a.recycle();

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	/**
	 * Slides the content out to the right; the activity finishes once it is gone.
	 */
	public void scrollToFinishActivity() {
		int childWidth = contentView.getWidth();
		dragHelper.smoothSlideViewTo(contentView, childWidth + OVERSCROLL_DISTANCE, 0);
		// The helper moves the view only when continueSettling runs, so the runnable drives it
		// frame by frame.
		ViewCompat.postOnAnimation(this, settleRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enable) {
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enable) {
			return false;
		}
		dragHelper.processTouchEvent(event);
		// Returns true so that the rest of the gesture keeps coming here once the helper has taken
		// it.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Places only the content, at contentLeft, so a relayout during a drag keeps its offset.
		if (contentView != null) {
			contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
					contentView.getMeasuredHeight());
		}
	}

	/** Moves the content one animation frame on, until it has settled. */
	private final Runnable settleRunnable = new Runnable() {
		@Override
		public void run() {
			if (dragHelper.continueSettling(true)) {
				ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
			}
		}
	};

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View view, int pointerId) {
			boolean edgeTouched = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
			if (edgeTouched) {
				for (SwipeListener listener : listeners) {
					listener.onEdgeTouch(EDGE_LEFT);
				}
				scrollOverValid = true;
			}
			return edgeTouched && view == contentView;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// Any positive range makes the helper check horizontal touch slop on this child, so
			// drags that start over clickable children can still be taken.
			return 1;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Keeps left between 0 and the content's width: with width 1080, a left of -40 gives 0
			// and 1200 gives 1080.
			return Math.min(child.getWidth(), Math.max(left, 0));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			scrollPercent = Math.abs((float) left / contentView.getWidth());
			contentLeft = left;
			invalidate();
			if (scrollPercent < SCROLL_THRESHOLD) {
				scrollOverValid = true;
			}
			// Fires once per crossing while a finger drags: going from 0.1 to 0.35 fires, 0.5 does
			// not, dropping back to 0.2 re-arms, and 0.4 fires again.
			if (dragHelper.getViewDragState() == STATE_DRAGGING && scrollPercent >= SCROLL_THRESHOLD
					&& scrollOverValid) {
				scrollOverValid = false;
				for (SwipeListener listener : listeners) {
					listener.onScrollOverThreshold();
				}
			}
			// isFinishing stops repeated calls on the settle's later steps, and the empty
			// transition skips the usual exit animation after the slide.
			if (scrollPercent >= 1 && !activity.isFinishing()) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// Only a percent strictly over the threshold closes the screen: with width 1000, a
			// left of 300 settles back to 0, while 301 slides to 1010. Velocity is ignored.
			int left = scrollPercent > SCROLL_THRESHOLD
					? releasedChild.getWidth() + OVERSCROLL_DISTANCE : 0;
			dragHelper.settleCapturedViewAt(left, 0);
			ViewCompat.postOnAnimation(SwipeBackLayout.this, settleRunnable);
		}

		@Override
		public void onViewDragStateChanged(int state) {
			for (SwipeListener listener : listeners) {
				listener.onScrollStateChange(state, scrollPercent);
			}
		}
	}

	public interface SwipeListener {
		void onScrollStateChange(int state, float scrollPercent);

		void onEdgeTouch(int edgeFlag);

		void onScrollOverThreshold();
	}
}
