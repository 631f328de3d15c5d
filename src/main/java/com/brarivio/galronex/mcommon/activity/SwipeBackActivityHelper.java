/*
 * Sets up a host activity for swipe-back: onActivityCreate makes the window background
 * transparent, inflates the swipe layout and registers a listener, then onPostCreate attaches that
 * layout to the activity. onActivityCreate must run first, because onPostCreate dereferences the
 * layout it creates.
 */
package com.brarivio.galronex.mcommon.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.brarivio.galronex.mcommon.R;

import zenvolor.SwipeBackListener;

public class SwipeBackActivityHelper {
	private Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public static Activity getActivity(SwipeBackActivityHelper helper) {
		return helper.activity;
	}

	public SwipeBackActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onActivityCreate() {
		activity.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Both the window and its decor view lose their backgrounds.
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity)
		        .inflate(R.layout.swipeback_layout, null);
		swipeBackLayout.addSwipeListener(new SwipeBackListener(this));
	}

	public void onPostCreate() {
		swipeBackLayout.attachToActivity(activity);
	}

	/**
	 * Returns null until onActivityCreate has inflated the layout.
	 */
	public View findViewById(int id) {
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
