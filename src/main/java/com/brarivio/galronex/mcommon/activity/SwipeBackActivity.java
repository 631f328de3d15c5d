/*
 * Base activity that gives each subclass swipe-to-dismiss behaviour by delegating to a helper:
 * onCreate builds the helper and its layout, onPostCreate attaches that layout, and view lookups
 * that the activity cannot resolve fall back to the layout.
 */
package com.brarivio.galronex.mcommon.activity;

import android.os.Bundle;
import android.view.View;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;

public class SwipeBackActivity extends PluginAppCompatActivity implements SwipeBackActivityBase{

	private SwipeBackActivityHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper exists only from here on, so getSwipeBackLayout, setSwipeBackEnable and
		// scrollToFinishActivity may only be called after onCreate.
		helper = new SwipeBackActivityHelper(this);
		helper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// The null check covers lookups made by the superclass before onCreate has assigned the
		// helper.
		if (v == null && helper != null)
			return helper.findViewById(id);
		return v;

	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return helper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		Utils.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}
}
