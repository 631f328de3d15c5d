/*
 * One static helper, with no state, that reaches a hidden Activity method by reflection.
 */
package com.brarivio.galronex.mcommon.activity;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

public class Utils {

	/**
	 * Makes the activity's window translucent, so the screen below shows while this one slides
	 * away. The platform keeps the method hidden, so it is called by reflection; where it is
	 * missing nothing happens.
	 */
	public static void convertActivityToTranslucent(Activity activity) {
		try {
			Class<?> listenerClass = null;
			// Picks the nested class whose name holds TranslucentConversionListener; if several
			// match, the last one wins.
			for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					listenerClass = clazz;
				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					listenerClass, ActivityOptions.class);
			method.setAccessible(true);
			// Both arguments are null: no listener and no options. Any failure, including a
			// missing class or method, ends in the catch.
			method.invoke(activity, null, null);
		} catch (Throwable t) {
			// not available on this platform
		}
	}
}
