/*
 * Converts dp to whole pixels by the screen's density, rounding to nearest: 1dp at density 2.75
 * gives 3.
 */
package com.calvenia.widget;

import android.content.Context;

/**
 * Screen helpers of the kit's widgets.
 */
public class BbUIUtils {

	/** dp to pixels for the current screen. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
