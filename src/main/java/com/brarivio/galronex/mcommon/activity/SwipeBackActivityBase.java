/*
 * Lets callers reach a screen's SwipeBackLayout and drive it without knowing the activity's class.
 */
package com.brarivio.galronex.mcommon.activity;

/**
 * What a swipe-back screen offers: its layout, switching the gesture, and closing by sliding.
 */
public interface SwipeBackActivityBase {

	SwipeBackLayout getSwipeBackLayout();

	void setSwipeBackEnable(boolean enable);

	void scrollToFinishActivity();
}
