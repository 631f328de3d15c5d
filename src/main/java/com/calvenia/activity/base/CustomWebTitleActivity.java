/*
 * Wraps a subclass screen in the same title-bar layout as the non-scrolling case of
 * CustomTitleActivity, and adds a handle on the whole title-bar container so it can be shown or
 * hidden. As there, a subclass must call setContentView(int) before super.onCreate. The override
 * only inflates and stores the view; onCreate sets the frame layout, looks up the bar's views and
 * attaches the stored content, or throws. The other methods toggle single title-bar views, using
 * -1, null or short text to hide them. Every click handler here is an empty hook, including the
 * back button, which does not close the screen.
 */
package com.calvenia.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarivio.galronex.mcommon.activity.SwipeBackActivity;
import com.calvenia.R;

/**
 *
 * 自定义行
 *
 */
public class CustomWebTitleActivity extends SwipeBackActivity {

	/**
	 * The whole title bar, which showTitleBar and hideTitleBar toggle as one unit.
	 */
	private RelativeLayout titleBarWebContainer;
	/**
	 * Inflated in setContentView(int) and attached in onCreate, so it must exist before onCreate
	 * runs.
	 */
	private View contentView;
	private LinearLayout mainLayout;
	private TextView titleText;
	private TextView backBtn;
	private TextView closeBtn;
	private Button toRightOfBackBtn;
	private ImageButton rightImgBtn,leftImgBtn;
	private ImageView titleImage;
	private TextView rightBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the base setContentView directly because this class's override only inflates and
		// stores the view.
		super.setContentView(R.layout.activity_custom_title);
		titleBarWebContainer = (RelativeLayout)findViewById(R.id.title_bar_web_custom);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		titleText = (TextView) findViewById(R.id.title_bar_title);
		titleText.setText(getTitle());
		backBtn = (TextView) findViewById(R.id.title_back_btn);
		rightBtn = (TextView) findViewById(R.id.title_right_btn);
		rightImgBtn = (ImageButton) findViewById(R.id.title_right_img_btn);
		leftImgBtn = (ImageButton) findViewById(R.id.title_left_img_btn);
		titleImage = (ImageView) findViewById(R.id.title_bar_iamge_toRightOf_title);
		toRightOfBackBtn = (Button) findViewById(R.id.title_left_img_btn_ToRightOf_backBtn);
		closeBtn = (TextView) findViewById(R.id.title_left_close_btn);
		// Fails fast when setContentView was not called before super.onCreate.
		if(contentView==null){
			throw new NullPointerException("content view must be set before call super.onCreate");
		}
		mainLayout.addView(contentView);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the XML root's layout params, so MATCH_PARENT params
		// are set here before onCreate adds the view to the main LinearLayout.
		contentView = LayoutInflater.from(this).inflate(layoutResID, null);
		if(contentView !=null){
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			contentView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 设置标题栏的用于显示标题的
	 *
	 * @param resId
	 */
	@Override
	public void setTitle(int resId) {
		// -1 hides the title with INVISIBLE, which keeps its space in the bar.
		if(resId==-1){
			titleText.setVisibility(View.INVISIBLE);
		}else {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(resId);
		}
	}

	/**
	 * 设置标题 要文字
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		// Null hides the title and clears its text.
		if(title==null){
			titleText.setVisibility(View.INVISIBLE);
			titleText.setText(title);
		}else {
			titleText.setVisibility(View.VISIBLE);

			titleText.setText(title);
		}
	}

	/**
	 * 显示标题栏
	 */
	public void showTitleBar() {

		titleBarWebContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏标题栏
	 */
	public void hideTitleBar() {
		// GONE removes the bar from the layout, so the content takes its space.
		titleBarWebContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示标题栏的图片分享按钮
	 */
	public void showImageShare() {

		rightImgBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏标题栏的图片分享按钮
	 */
	public void hideImageShare() {

		rightImgBtn.setVisibility(View.GONE);
	}

	/**
	 * 显示标题栏的关闭按钮
	 */
	public void showColseBtn() {

		closeBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏标题栏的关闭按钮
	 */
	public void hideCloseBtn() {

		closeBtn.setVisibility(View.GONE);
	}

	/**
	 * 标题栏左边返回按钮的点击事件
	 *
	 * @param view
	 */
	public void onTitleBarLeftBtnClick(View view) {

	}

	/**
	 * 标题栏左边关闭按钮的点击事件
	 *
	 * @param view
	 */
	public void onTitleBarLeftColseBtnClick(View view) {

	}

	/**
	 * 标题栏左边图片按钮的点击事件
	 *
	 * @param view
	 */
	public void onTitleBarLeftImgBtnClick(View view) {

	}

	/**
	 * 标题栏右边的文字菜单的点击事件
	 *
	 * @param view
	 */
	public void onTitleBarRightBtnClick(View view) {

	}

	/**
	 * 标题栏右边的图片分享按钮的点击事件
	 *
	 * @param view
	 */
	public void onTitleBarRightImgBtnClick(View view) {

	}

	/**
	 * 标题右边的图片点击事件
	 *
	 * @param view
	 */
	public void onTitleBarToRightOfTitleImageClick(View view) {

	}

	/**
	 * 标题栏左边菜单旁边的文字按钮点击事件
	 *
	 * @param view
	 */
	public void onTitleBarToRightOfBackBtnClick(View view) {

	}

	/**
	 * 标题栏右边的文字菜单改变
	 */
	public void setTitleBarRightBtnText(String text) {

		// Needs at least two characters: "OK" shows the button, while "X", "" or null hide it.
		if(text!=null&&text.length()>1){
			rightBtn.setText(text);
			rightBtn.setVisibility(View.VISIBLE);
		}else {
			rightBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * 标题栏返回按钮旁边的文字菜单改变
	 */
	public void setTitleBarToRightOfBackBtnText(String text) {
		if(text!=null&&text.length()>1){
			toRightOfBackBtn.setText(text);
			toRightOfBackBtn.setVisibility(View.VISIBLE);
		}else {
			toRightOfBackBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * 标题栏左边的文字菜单改变
	 */
	public void setTitleBarLeftBtnText(String text) {
		// The back button here also needs two characters, so a one-character label hides it.
		if(text!=null&&text.length()>1){
			backBtn.setText(text);
			backBtn.setVisibility(View.VISIBLE);
		}else {
			backBtn.setVisibility(View.GONE);
		}
	}


	/**
	 * 标题栏左边的文字菜单设置函数左边图片
	 */
	public void setTitleBarLeftBtnDrawableLeft(int res) {
		// -1 clears the drawable and hides the back button along with its text.
		if(res!=-1){
			backBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
			backBtn.setVisibility(View.VISIBLE);
		}else {
			backBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			backBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏右边的图片按钮改变
	 */
	public void setTitleBarRightImageBtnSrc(int resId) {
		// Unlike CustomTitleActivity, this leaves the right text button's visibility alone.
		if (resId!=-1) {
			rightImgBtn.setImageDrawable(getResources().getDrawable(resId));
			rightImgBtn.setVisibility(View.VISIBLE);
		} else {
			rightImgBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题右边的图片改变
	 */
	public void setTitleBarToRightOfTitleImageSrc(int resId) {
		if (resId!=-1) {
			titleImage.setImageDrawable(getResources().getDrawable(resId));
			titleImage.setVisibility(View.VISIBLE);
		} else {
			titleImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏左边的图片按钮改变
	 */
	public void setTitleBarLeftImageBtnSrc(int resId) {
		if (resId!=-1) {
			leftImgBtn.setImageDrawable(getResources()
					.getDrawable(resId));
			leftImgBtn.setVisibility(View.VISIBLE);
		} else {
			leftImgBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏标题栏的返回按钮
	 */
	public void hideBackBtn() {
		backBtn.setVisibility(View.GONE);
	}

	/**
	 * 显示标题栏的返回按钮
	 */
	public void showBackBtn() {
		// Only restores visibility; any text and drawable set earlier stay as they were.
		backBtn.setVisibility(View.VISIBLE);
	}

}
