/*
 * Binds a list of ChannelBean items into RecyclerView grid cells, each showing a title and an
 * image loaded by Glide. setData replaces the list and redraws every row. onCreateViewHolder
 * inflates a cell and caches its views in MyHolder, and onBindViewHolder fills them by position. A
 * click goes through HomeGridClickListener, which reads the adapter's current listener and list
 * when the click happens and passes the position, the view and the bean to
 * OnGridItemClickListener.
 */
package com.ralnetor.zenvolor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.net.bean.ChannelBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeDataAdapter  extends RecyclerView.Adapter{
	
	/**
	 * Starts empty, so the count is zero before setData. setData may store null, and getItemCount
	 * treats that as zero.
	 */
	private List<ChannelBean> channels = new ArrayList<>();
	
	LayoutInflater inflater;
	Context context;
	
	/**
	 * Keeps the views found once in onCreateViewHolder, so binding does not search the layout
	 * again.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		public MyHolder(View convertView) {
			super(convertView);
		}
		TextView titleView;
		View gridItemView;
		ImageView imageView;
	}
	
	public HomeDataAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list object itself, so that list and this adapter share it.
	 */
	public void setData(List<ChannelBean> channels) {
		this.channels = channels;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return null == channels ? 0 : channels.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.activity_home_item, parent, false);
		MyHolder myHolder = new MyHolder(view);
		myHolder.titleView = (TextView) view.findViewById(R.id.tv);
		myHolder.gridItemView = view.findViewById(R.id.grid_item);
		myHolder.imageView = (ImageView)view.findViewById(R.id.imv);
		return myHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MyHolder myHolder = (MyHolder) holder;
		myHolder.titleView.setText(channels.get(position).getChannelTitle());

		// The default drawable shows while loading and when loading fails; dontAnimate turns off
		// Glide's transition.
		Glide.with(context)
				.load(channels.get(position).getChannelUrl()).placeholder(R.drawable.ic_dis_default)
				.error(R.drawable.ic_dis_default)
				.dontAnimate().into(myHolder.imageView);
		// A listener set after a row was bound is attached to that row only when it binds again.
		if (null != this.listener) {
			myHolder.gridItemView.setOnClickListener(new HomeGridClickListener(this, position));
		}
	}

	/**
	 * Keeps the position from bind time but looks up the list entry at click time, so a click
	 * passes whatever bean is at that index then.
	 */
	public static class HomeGridClickListener implements View.OnClickListener {
		private int position;

		private HomeDataAdapter adapter;

		public HomeGridClickListener(HomeDataAdapter adapter, int position){
			super();
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View view) {
			OnGridItemClickListener gridItemClickListener = getGridItemClickListener(this.adapter);
			if (null != gridItemClickListener) {
				gridItemClickListener.onGridItemClick(this.position, view, getChannels(this.adapter).get(this.position));
			}
		}
	}

	private OnGridItemClickListener listener;

	public static List<ChannelBean> getChannels(HomeDataAdapter adapter) {
		return adapter.channels;
	}

	public static OnGridItemClickListener getGridItemClickListener(HomeDataAdapter adapter) {
		return adapter.listener;
	}

	public static interface OnGridItemClickListener {
		public void onGridItemClick(int position, View view, ChannelBean channelBean);
	}

	public void setOnGridItemClickListener(OnGridItemClickListener listener) {
		this.listener = listener;
	}
}
