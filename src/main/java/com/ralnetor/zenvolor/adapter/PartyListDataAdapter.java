/*
 * Shows SearchBean results as list rows with a title, an image, a label, a date and a read count.
 * setData replaces the list and redraws all rows. setHintStr sets search text that
 * onBindViewHolder colours inside each title, at its first match only. Rows are inflated once per
 * holder, their views are cached in MyHolder, and they are refilled on each bind.
 */
package com.ralnetor.zenvolor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.net.bean.SearchBean;
import com.ralnetor.zenvolor.utils.DateUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PartyListDataAdapter extends RecyclerView.Adapter {

	private Context context;

	private List<SearchBean> searchBeans = new ArrayList<>();

	private LayoutInflater inflater;

	/**
	 * An empty string means no highlighting. setHintStr does not refresh any rows, so new text
	 * takes effect only as rows bind again.
	 */
	private String hintStr="";//需要高亮展示的文字

	public PartyListDataAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<SearchBean> searchBeans) {
		this.searchBeans = searchBeans;
		this.notifyDataSetChanged();
	}

	/**
	 * Returns null when the list is null or the position is at or past its end; a negative
	 * position is not checked.
	 */
	public SearchBean getItemBean(int position){
		if(null != searchBeans && position < searchBeans.size()){
			return this.searchBeans.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return null == searchBeans ? 0 : searchBeans.size();
	}

	public void setHintStr(String hintStr) {
		this.hintStr = hintStr;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.activity_party_list_item, parent, false);
		MyHolder myHolder = new MyHolder(view);
		myHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
		myHolder.imageView = (ImageView)view.findViewById(R.id.imv);
		myHolder.tagView = (TextView)view.findViewById(R.id.tv_tag);
		myHolder.dateView = (TextView)view.findViewById(R.id.tv_date);
		myHolder.readView = (TextView)view.findViewById(R.id.tv_read);
		return myHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyHolder myHolder = (MyHolder) holder;
		final SearchBean searchBean = searchBeans.get(position);
		myHolder.readView.setText(searchBean.getContentReadNum());
		myHolder.tagView.setText(searchBean.getLabelName());
		myHolder.dateView.setText(DateUtil.showPartyTime(searchBean.getCrtTm()));

		Glide.with(context)
				.load(searchBean.getContentUrl()).placeholder(R.drawable.ic_dis_default)
				.error(R.drawable.ic_dis_default)
				.dontAnimate().into(myHolder.imageView);

		//需要高亮显示的文字
		String contentTitle = searchBean.getContentTitle();
		// Example: hint "news" in the title "Daily news" gives index 6 and a span from 6 to 10,
		// which colours the characters 6 to 9. indexOf matches case-sensitively and only the first
		// occurrence is coloured.
		if(!TextUtils.isEmpty(hintStr) && !TextUtils.isEmpty(contentTitle)){
			final SpannableString spannableString = new SpannableString(contentTitle);
			int index = contentTitle.indexOf(hintStr);
			if (index != -1) {
				// With inclusive-inclusive flags, text inserted at either edge of the span would
				// take the colour too.
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#46A6FF")), index, index + hintStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				myHolder.titleView.setText(spannableString);
			}else{
				myHolder.titleView.setText(contentTitle);
			}
		}else{
			myHolder.titleView.setText(contentTitle);
		}
	}

	class MyHolder extends RecyclerView.ViewHolder {

		public MyHolder(View convertView) {
			super(convertView);
		}

		TextView titleView;
		ImageView imageView;
		TextView tagView;
		TextView dateView;
		TextView readView;
	}

}
