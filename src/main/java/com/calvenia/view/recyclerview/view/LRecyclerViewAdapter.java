/*
 * Maps one flat position space onto four kinds of row. Position 0 is the refresh header, the next
 * positions are the added headers, then come the wrapped rows, and last is one footer.
 * getHeaderOffset is the shift between wrapped and outer positions. View types, binding, clicks
 * and change events are all translated through it or through getInnerPosition. LRecyclerView
 * supplies the refresh header and footer views through setRefreshHeaderAndFooter, and they must be
 * set before rows are created.
 */
package com.calvenia.view.recyclerview.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvenia.view.recyclerview.interfaces.OnItemClickListener;
import com.calvenia.view.recyclerview.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a data adapter for an LRecyclerView. Its rows are the pull-to-refresh header, the views
 * given to addHeaderView, the wrapped adapter's rows and the load-more footer. Changes of the
 * wrapped adapter are passed on; item listeners get positions in the wrapped adapter.
 */
@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The wrapped adapter's own view types must avoid 10000 through 10001 plus the number of added
	 * headers, or its rows are built as fixed rows.
	 */
	private static final int TYPE_REFRESH_HEADER = 10000;
	private static final int TYPE_FOOTER = 10001;
	/**
	 * Added header i has type TYPE_HEADER_BASE + i, so each header gets a holder for its own view.
	 */
	private static final int TYPE_HEADER_BASE = 10002;

	private final RecyclerView.Adapter innerAdapter;
	private final List<View> headerViews = new ArrayList<View>();
	private View refreshHeader;
	private View footer;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
		this.innerAdapter = innerAdapter;
		// Registered for the wrapper's whole life, so each wrapped change is passed on, shifted by
		// the header rows.
		innerAdapter.registerAdapterDataObserver(new InnerDataObserver());
	}

	/** The refresh header and footer rows, owned by the LRecyclerView. */
	void setRefreshHeaderAndFooter(View refreshHeader, View footer) {
		this.refreshHeader = refreshHeader;
		this.footer = footer;
	}

	RecyclerView.Adapter getInnerAdapter() {
		return innerAdapter;
	}

	/** Adds a row above the data rows, as wide as the list unless the view has its own size. */
	public void addHeaderView(View view) {
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		headerViews.add(view);
		// Every data position and the footer move down by one, so the whole list is refreshed.
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	private int getHeaderOffset() {
		// The 1 is the refresh header, always at position 0.
		return 1 + headerViews.size();
	}

	/** The row's position in the wrapped adapter, or -1 for the header and footer rows. */
	public int getInnerPosition(int position) {
		// Example: with two added headers the offset is 3. Position 3 gives 0, position 2 gives
		// -1, and a position of -1 also gives -1.
		int index = position - getHeaderOffset();
		return index >= 0 && index < innerAdapter.getItemCount() ? index : -1;
	}

	@Override
	public int getItemCount() {
		// The final 1 is the footer, so an empty wrapped adapter still has 2 plus the number of
		// headers rows.
		return getHeaderOffset() + innerAdapter.getItemCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_REFRESH_HEADER;
		}
		if (position < getHeaderOffset()) {
			// Position 1, the first added header, gets TYPE_HEADER_BASE.
			return TYPE_HEADER_BASE + position - 1;
		}
		int index = getInnerPosition(position);
		// Positions past the data rows fall here as the footer, which is only the last position.
		return index >= 0 ? innerAdapter.getItemViewType(index) : TYPE_FOOTER;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_REFRESH_HEADER) {
			return new FixedViewHolder(refreshHeader);
		}
		if (viewType == TYPE_FOOTER) {
			return new FixedViewHolder(footer);
		}
		int header = viewType - TYPE_HEADER_BASE;
		// Checked after the two fixed types; any other type belongs to the wrapped adapter.
		if (header >= 0 && header < headerViews.size()) {
			return new FixedViewHolder(headerViews.get(header));
		}
		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int index = getInnerPosition(position);
		// Fixed rows keep their view as it is; nothing is bound to them.
		if (index < 0) {
			return;
		}
		innerAdapter.onBindViewHolder(holder, index);
		// Each bind makes a new listener that holds the holder rather than the position, so a
		// later click reads the position current at that moment.
		ItemListener listener = new ItemListener(holder);
		// Listeners are attached only if they were set before this bind; rows bound earlier get
		// none.
		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(listener);
		}
		if (onItemLongClickListener != null) {
			holder.itemView.setOnLongClickListener(listener);
		}
	}

	private static class FixedViewHolder extends RecyclerView.ViewHolder {
		FixedViewHolder(View itemView) {
			super(itemView);
		}
	}

	/** Taps on a data row, reported with the row's current position in the wrapped adapter. */
	private class ItemListener implements View.OnClickListener, View.OnLongClickListener {
		private final RecyclerView.ViewHolder holder;

		ItemListener(RecyclerView.ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition gives -1 while the row's position is unknown, getInnerPosition
			// keeps it at -1, and such clicks are dropped.
			int index = getInnerPosition(holder.getAdapterPosition());
			if (index >= 0 && onItemClickListener != null) {
				onItemClickListener.onItemClick(v, index);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			int index = getInnerPosition(holder.getAdapterPosition());
			if (index >= 0 && onItemLongClickListener != null) {
				onItemLongClickListener.onItemLongClick(v, index);
				// The long press is consumed only when it is reported; otherwise it goes on as
				// usual.
				return true;
			}
			return false;
		}
	}

	/** Passes the wrapped adapter's changes on, shifted below the header rows. */
	private class InnerDataObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			// Example: with one added header the offset is 2, so a change at wrapped position 4 is
			// reported at 6.
			notifyItemRangeChanged(positionStart + getHeaderOffset(), itemCount);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			notifyItemRangeChanged(positionStart + getHeaderOffset(), itemCount, payload);
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			notifyItemRangeInserted(positionStart + getHeaderOffset(), itemCount);
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			notifyItemRangeRemoved(positionStart + getHeaderOffset(), itemCount);
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			// A move is passed on as a full change rather than shifted.
			notifyDataSetChanged();
		}
	}
}
