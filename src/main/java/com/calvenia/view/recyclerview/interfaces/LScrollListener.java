package com.calvenia.view.recyclerview.interfaces;

/**
 * Scrolling of an LRecyclerView.
 */
public interface LScrollListener {

	/** The content started moving up (towards the end of the list). */
	void onScrollUp();

	/** The content started moving down (towards the top of the list). */
	void onScrollDown();

	/** The distance scrolled from the top, in pixels, after each scroll step. */
	void onScrolled(int distanceX, int distanceY);

	/** RecyclerView.SCROLL_STATE_IDLE, _DRAGGING or _SETTLING. */
	void onScrollStateChanged(int state);
}
