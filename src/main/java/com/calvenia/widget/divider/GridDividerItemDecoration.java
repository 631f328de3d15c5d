/*
 * Reserves and paints gaps between grid cells. getItemOffsets asks RecyclerView for a gap on each
 * cell's right and bottom edge, and onDraw fills those same gaps with a rectangle of one fixed
 * colour. Both methods decide by adapter position alone, so items must be laid out row by row in
 * spanCount columns.
 */
package com.calvenia.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvenia.util.DensityUtil;

/**
 * Lines between the cells of a grid of spanCount columns: right of every cell but the last
 * column's, under every cell but the last row's.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Must be positive, because both helpers divide by it and zero throws ArithmeticException.
	 */
	private final int spanCount;
	private final int size;
	private final Paint paint = new Paint();

	public GridDividerItemDecoration(Context context, int spanCount) {
		this.spanCount = spanCount;
		this.size = DensityUtil.dip2px(context, 1);
		paint.setColor(Color.parseColor("#E5E5E5"));
	}

	/**
	 * With spanCount 3, position 5 gives 2 and counts as last column, while position 6 gives 0. A
	 * lone item in a short final row therefore still gets a right gap.
	 */
	private boolean isLastColumn(int position) {
		return position % spanCount == spanCount - 1;
	}

	/**
	 * Compares row numbers. With spanCount 3 and 7 items the last row is 6 / 3 = 2, so position 6
	 * is last-row, while position 4 (row 1) gets a bottom gap.
	 */
	private boolean isLastRow(int position, int itemCount) {
		return position / spanCount == (itemCount - 1) / spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int itemCount = state.getItemCount();
		outRect.set(0, 0, isLastColumn(position) ? 0 : size, isLastRow(position, itemCount) ? 0 : size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int itemCount = state.getItemCount();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			// Children being removed report NO_POSITION and are skipped instead of being treated
			// as a cell.
			if (position == RecyclerView.NO_POSITION) {
				continue;
			}
			if (!isLastColumn(position)) {
				// Extends to getBottom() + size so it also fills the corner where it meets the
				// line under the cell.
				c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
			}
			if (!isLastRow(position, itemCount)) {
				c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
			}
		}
	}
}
