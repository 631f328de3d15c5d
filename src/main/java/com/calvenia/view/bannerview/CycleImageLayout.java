/*
 * Combines a ViewPager and a row of indicator dots into one banner view. initCycleAdapter installs
 * a CycleImageAdapter and starts the pager deep in the virtual range. It builds one dot per bean
 * and posts a delayed message 0 to a CycleScrollHandler that holds this layout. Page selection
 * moves the disabled dot, and item clicks from the adapter are relayed to an outside listener.
 * pauseCycle, resumeCycle and destoryCycle manage that pending message, and destoryCycle also
 * detaches the page listener.
 */
package com.calvenia.view.bannerview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenia.R;
import com.calvenia.util.DensityUtil;

import java.util.List;

import zenvolor.CycleScrollHandler;

public class CycleImageLayout<T extends ICycleImageBean> extends LinearLayout
		implements ViewPager.OnPageChangeListener,CycleImageAdapter.OnPageItemClickListener<T>{


	private Context context;
	private ViewPager pager;
	private LinearLayout indicatorLayout;
	private int count;
	private CycleImageAdapter.OnPageItemClickListener clickListener;

	/**
	 * Gives code outside this class access to the inner pager.
	 */
	public static ViewPager getPager(CycleImageLayout layout) {
		return layout.pager;
	}

	public CycleImageLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CycleImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.cycle_image_layout, this);
		pager = (ViewPager) findViewById(R.id.vp_banner);
		indicatorLayout = (LinearLayout) findViewById(R.id.vp_indicator);
	}

	public void initCycleAdapter(List<T> list) {
		// Must be set before any page selection, because updateIndicator divides positions by it.
		count = list.size();
		CycleImageAdapter<T> pagerAdapter = new CycleImageAdapter<T>(
				context.getApplicationContext(), list);
		pagerAdapter.setOnPageItemClickListener(this);
		// Keeps three pages on each side of the visible one alive.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(pagerAdapter);
		// Starting at count * 1000 lands on bean 0 and leaves room to swipe backwards; with three
		// beans, page 3000 % 3 = 0 matches the first dot disabled below.
		pager.setCurrentItem(count * 1000);
		pager.addOnPageChangeListener(this);

		indicatorLayout.removeAllViews();
		// A single bean gets no dots, in line with the adapter not cycling it.
		if(count > 1){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = DensityUtil.dip2px(context.getApplicationContext(),4);
			lp.rightMargin = DensityUtil.dip2px(context.getApplicationContext(),4);
			for (int i = 0; i < count; i++) {
				ImageView iv_point = new ImageView(context.getApplicationContext());
				iv_point.setBackgroundResource(R.drawable.banner_point_selector);
				if(i == 0){
					// A disabled dot marks the current page.
					iv_point.setEnabled(false);
				}

				indicatorLayout.addView(iv_point,lp);
			}
		}


		// Message 0 is posted after 5000 ms; pauseCycle removes it and resumeCycle posts it again
		// with the same delay.
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	public void pauseCycle(){
		handler.removeMessages(0);
	}

	public void resumeCycle(){
		handler.sendEmptyMessageDelayed(0,5000);
	}

	public void destoryCycle(){
		handler.removeCallbacksAndMessages(null);
		pager.removeOnPageChangeListener(this);
	}
	/**
	 * Field initialisers run before the constructor body, so the handler already exists by the
	 * time initCycleAdapter posts to it.
	 */
	private Handler handler = new CycleScrollHandler(this);

	private void updateIndicator(int position){
		// Uses the same modulo as the adapter's getRealPosition, so the disabled dot follows the
		// bean on screen.
		int real_position = position % count;
		for(int i=0;i<indicatorLayout.getChildCount();i++){
			View view = indicatorLayout.getChildAt(i);
			if(i == real_position){
				view.setEnabled(false);
			}else{
				view.setEnabled(true);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageItemClick(T bean) {
		if(clickListener != null){
			// Clicks are forwarded only when an outside listener has been set.
			clickListener.onPageItemClick(bean);
		}
	}

	public void setOnPageItemClickListener(CycleImageAdapter.OnPageItemClickListener<T> listener){
		clickListener = listener;
	}


}
