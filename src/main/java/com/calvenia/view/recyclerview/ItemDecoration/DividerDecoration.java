/*
 * A RecyclerView.ItemDecoration: getItemOffsets reserves height pixels below each data row, and
 * onDraw fills that gap with a rectangle in the paint's colour. Both ask isDataRow, so the space
 * and the line always go to the same rows. It assumes a vertical list and is made only through
 * Builder, which turns resource ids into pixels and a colour.
 */
package com.calvenia.view.recyclerview.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvenia.view.recyclerview.view.LRecyclerViewAdapter;

/**
 * A line under each data row of a vertical list, inset by the padding on both sides. Under an
 * LRecyclerViewAdapter, its header and footer rows get none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

	private final int height;
	private final int padding;
	private final Paint paint = new Paint();

	private DividerDecoration(int height, int padding, int color) {
		this.height = height;
		this.padding = padding;
		paint.setColor(color);
	}

	private static boolean isDataRow(View view, RecyclerView parent) {
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter instanceof LRecyclerViewAdapter) {
			// A negative inner position counts as a header or footer row.
			return ((LRecyclerViewAdapter) adapter).getInnerPosition(position) >= 0;
		}
		// Without the wrapper, any row still bound to the adapter gets a line.
		return position != RecyclerView.NO_POSITION;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, isDataRow(view, parent) ? height : 0);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft() + padding;
		int right = parent.getWidth() - parent.getPaddingRight() - padding;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (isDataRow(child, parent)) {
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Starts below the child's bottom margin and follows its translationY, so the line
				// moves with an animating row.
				int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
				c.drawRect(left, top, right, top + height, paint);
			}
		}
	}

	/**
	 * Height, padding and colour, each given as a resource id.
	 */
	public static class Builder {
		private final Context context;
		private int height;
		private int padding;
		/**
		 * Fields left unset stay 0: a height of 0 gives no space and draws nothing, and a colour
		 * of 0 is transparent.
		 */
		private int color;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setHeight(int dimenResId) {
			height = context.getResources().getDimensionPixelSize(dimenResId);
			return this;
		}

		public Builder setPadding(int dimenResId) {
			padding = context.getResources().getDimensionPixelSize(dimenResId);
			return this;
		}

		public Builder setColorResource(int colorResId) {
			color = context.getResources().getColor(colorResId);
			return this;
		}

		public DividerDecoration build() {
			return new DividerDecoration(height, padding, color);
		}
	}
}
