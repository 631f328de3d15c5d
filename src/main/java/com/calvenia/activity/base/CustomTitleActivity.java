/*
 * Gives every subclass screen a title bar around its own content, using one of two layouts chosen
 * by fillTheme(). A subclass calls setContentView(int) before super.onCreate. That override only
 * inflates and stores the view; onCreate then sets the frame layout, looks up the title-bar views
 * into fields and adds the stored view, throwing if none was stored. In the second layout the
 * content sits in a ScrollView, and a bottom container can be shown and filled; in the first
 * layout that container stays null and its methods do nothing. The other public methods toggle
 * title-bar views, mostly using -1 or null to mean hide.
 */
package com.calvenia.activity.base;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarivio.galronex.mcommon.activity.SwipeBackActivity;
import com.calvenia.R;

/**
 * 继承这个Activity页面默认都是带标题栏的
 * 使用 {@link #setContentView(int)} 就可以设定页面的主要内容View
 * {@link #fillTheme()} 返回true时使用第二种主题（内容放在ScrollView中，带底部容器）
 */
public abstract class CustomTitleActivity extends SwipeBackActivity {

	/**
	 * Right-hand text button, also returned by getmTitleRightBtn; it is hidden whenever
	 * setTitleBarRightImageBtnSrc sets a right image.
	 */
	public TextView mTitleRightBtn;
	/**
	 * Inflated by setContentView(int) and attached in onCreate, so it must be non-null by the time
	 * onCreate runs.
	 */
	private View contentView;
	private LinearLayout mainLayout;
	private RelativeLayout mainRelativeLayout;
	private TextView titleText;
	private TextView titleBottomText;
	private TextView backBtn;
	private TextView closeBtn;
	private Button toRightOfBackBtn;
	private ImageButton rightImgBtn,leftImgBtn,rightImgToLeftImgBtn;
	private ImageView titleImage;
	private View titleBottomLine;
	/**
	 * Looked up only when fillTheme() returns true and null otherwise, which is why every
	 * bottom-container method checks it first.
	 */
	private LinearLayout bottomContainer;

	public TextView getmTitleRightBtn() {
		return mTitleRightBtn;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fillTheme() is read only here, so changing its answer later does not rebuild the layout
		// already chosen.
		if (!fillTheme()) {
			// Calls the base setContentView because this class's override only inflates and stores
			// the view.
			super.setContentView(R.layout.activity_custom_title);
			mainLayout = (LinearLayout)findViewById(R.id.main_layout);
			titleText = (TextView) findViewById(R.id.title_bar_title);
			titleText.setText(getTitle());
			titleBottomText= (TextView) findViewById(R.id.title_bar_title_bottom);
			backBtn = (TextView) findViewById(R.id.title_back_btn);
			mTitleRightBtn = (TextView) findViewById(R.id.title_right_btn);
			rightImgBtn = (ImageButton) findViewById(R.id.title_right_img_btn);
			rightImgToLeftImgBtn = (ImageButton) findViewById(R.id.right_img_toLeft_img_btn);
			leftImgBtn = (ImageButton) findViewById(R.id.title_left_img_btn);
			titleImage = (ImageView) findViewById(R.id.title_bar_iamge_toRightOf_title);
			toRightOfBackBtn = (Button) findViewById(R.id.title_left_img_btn_ToRightOf_backBtn);
			closeBtn = (TextView) findViewById(R.id.title_left_close_btn);
			// Looked up only in this branch, like titleBottomText, so both stay null when
			// fillTheme() returns true.
			titleBottomLine = findViewById(R.id.view_line_two);
			// Fails fast when the subclass did not call setContentView before super.onCreate.
			if(contentView==null){
				throw new NullPointerException("content view must be set before call super.onCreate");
			}
			mainLayout.addView(contentView);
		} else {
			super.setContentView(R.layout.activity_custom_title2);
			mainRelativeLayout = (RelativeLayout)findViewById(R.id.main_layout);
			titleText = (TextView) findViewById(R.id.title_bar_title);
			titleText.setText(getTitle());
			backBtn = (TextView) findViewById(R.id.title_back_btn);
			mTitleRightBtn = (TextView) findViewById(R.id.title_right_btn);
			rightImgBtn = (ImageButton) findViewById(R.id.title_right_img_btn);
			leftImgBtn = (ImageButton) findViewById(R.id.title_left_img_btn);
			rightImgToLeftImgBtn = (ImageButton) findViewById(R.id.right_img_toLeft_img_btn);
			titleImage = (ImageView) findViewById(R.id.title_bar_iamge_toRightOf_title);
			toRightOfBackBtn = (Button) findViewById(R.id.title_left_img_btn_ToRightOf_backBtn);
			closeBtn = (TextView) findViewById(R.id.title_left_close_btn);
			ScrollView sc_container = (ScrollView) findViewById(R.id.sc_container);
			// Fixed background colour behind the scrolling content.
			sc_container.setBackgroundColor(Color.parseColor("#f5f5f5"));
			bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
			if(contentView==null){
				throw new NullPointerException("content view must be set before call super.onCreate");
			}
			// The stored view becomes the ScrollView's child, so content taller than the screen
			// scrolls.
			sc_container.addView(contentView);
			sc_container.setVerticalScrollBarEnabled(false);
		}
	}

	protected void addView2BottomContainer(View view){
		// Ignores the call unless the container exists and is VISIBLE, so showBottomContainer must
		// come first; a hidden container never receives views.
		if(view ==null||bottomContainer ==null|| bottomContainer.getVisibility()!=View.VISIBLE){
			return;
		}
		bottomContainer.addView(view);
	}

	protected void showBottomContainer(){
		if(bottomContainer !=null){
			bottomContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Removes the children but leaves visibility as it is.
	 */
	protected void removeBottomContainerChildView(){
		if(bottomContainer !=null){
			bottomContainer.removeAllViews();
		}
	}

	/**
	 * GONE frees the container's space, and addView2BottomContainer ignores views until
	 * showBottomContainer runs again.
	 */
	protected void hideBottomContainer(){
		if(bottomContainer !=null){
			bottomContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Subclasses return true to get the ScrollView layout with a bottom container.
	 */
	protected boolean fillTheme(){
		return false;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout params of the XML root, so MATCH_PARENT
		// params are set explicitly before onCreate adds the view.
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
		// -1 is the hide value; INVISIBLE keeps the title's space, so neighbouring title-bar views
		// do not shift.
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
		// Null hides the title with INVISIBLE and clears its text.
		if(title==null){
			titleText.setVisibility(View.INVISIBLE);
			titleText.setText(title);
		}else {
			titleText.setVisibility(View.VISIBLE);

			titleText.setText(title);
		}
	}

	/**
	 * The colour is a packed colour int passed straight to setTextColor, and a null title hides
	 * the line with GONE; titleBottomText is only looked up when fillTheme() returns false.
	 */
	public void setTitleBottomText(String title,int color){
		if(title==null){
			titleBottomText.setVisibility(View.GONE);
		}else {
			titleBottomText.setVisibility(View.VISIBLE);
			titleBottomText.setText(title);
			titleBottomText.setTextColor(color);
		}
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
		// The default back action closes this screen; the other left, right and title handlers
		// below are empty hooks for subclasses.
		finish();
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
		// Forwards to the no-argument overload, so subclasses can override either form.
		onTitleBarRightImgBtnClick();
	}

	public void onTitleBarRightImgBtnClick() {

	}

	public void onRightImgToLeftImgBtnClick(View view) {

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
	public void setTitleBarRightBtnText(CharSequence text) {
		// Needs at least two characters: "OK" shows the button, while "X", "" and null hide it.
		if(text!=null&&text.length()>1){
			mTitleRightBtn.setText(text);
			mTitleRightBtn.setVisibility(View.VISIBLE);
		}else {
			mTitleRightBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏返回按钮旁边的文字菜单改变
	 */
	public void setTitleBarToRightOfBackBtnText(String text) {
		// Uses the same two-character minimum as the right text button.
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
		// Unlike the other text setters, one character is enough here; "" or null hides the back
		// button.
		if(text!=null&&text.length()>=1){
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
		// -1 removes the left drawable and hides the whole back button, its text included.
		if(res!=-1){
			backBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
			backBtn.setVisibility(View.VISIBLE);
		}else {
			backBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			backBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置左侧按钮的文字颜色
	 */
	public void setTitleBarLeftBtnTextColor(ColorStateList color){

		// Null leaves the current text colour unchanged.
		if(color!=null){
			backBtn.setTextColor(color);
		}
	}

	/**
	 * 标题栏右边的图片按钮改变
	 */
	public void setTitleBarRightImageBtnSrc(int resId) {
		// The image and text buttons on the right take turns: setting an image hides the text
		// button, and -1 shows the text button again and hides the image.
		if (resId!=-1) {
			rightImgBtn.setImageDrawable(getResources().getDrawable(resId));
			mTitleRightBtn.setVisibility(View.GONE);
			rightImgBtn.setVisibility(View.VISIBLE);
		} else {
			mTitleRightBtn.setVisibility(View.VISIBLE);
			rightImgBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题右边的图片改变
	 */
	public void setTitleBarToRightOfTitleImageSrc(int resId) {
		// -1 hides the image beside the title; any other value is loaded as a drawable and shown.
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

	public void setRightImgToLeftImgBtnSrc(int resId) {
		// -1 hides this button; any other value is loaded as a drawable and shown.
		if (resId != -1) {
			rightImgToLeftImgBtn.setImageDrawable(getResources().getDrawable(resId));
			rightImgToLeftImgBtn.setVisibility(View.VISIBLE);
		} else {
			rightImgToLeftImgBtn.setVisibility(View.GONE);
		}
	}


	/**
	 * 隐藏标题栏的返回按钮
	 */
	public void hideBackBtn() {
		backBtn.setVisibility(View.GONE);
	}

	/**
	 * 返回通过setContentView设置的内容View
	 *
	 * @return
	 */
	protected View getContentView() {
		return contentView;
	}

	public void hideTitleBottomLine(){
		// titleBottomLine exists only in the first layout, so in the scrolling layout this does
		// nothing; INVISIBLE keeps the line's height.
		if(titleBottomLine!=null){
			titleBottomLine.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns the title TextView, so callers can style it beyond what setTitle offers.
	 */
	public TextView getmTitleTextView(){
		return titleText;
	}

}
