/*
 * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5,
 * which is 28.
 */
package com.calvenia.util;

import android.content.Context;

/**
 * dp to pixels for the current screen.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
