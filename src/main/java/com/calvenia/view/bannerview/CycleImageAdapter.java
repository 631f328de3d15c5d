/*
 * Supplies banner pages for a ViewPager, one per bean, loading each bean's picture URL with Glide
 * into an inflated item view. With more than one bean it reports a near-endless page count and
 * maps every page position back onto the list by modulo, so paging wraps around. The style value
 * picks the default drawable and, when nonzero, adds rounded corners with a border. Each page view
 * gets a click listener built from this adapter and its bean.
 */
package com.calvenia.view.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvenia.R;

import java.util.List;

import zenvolor.PageItemClickListener;

public class CycleImageAdapter<T extends ICycleImageBean> extends PagerAdapter {

	private Context context;
	private List<T> list;
	private RoundedCornersTransformation transformation ;
	private int style = 0 ;
	public CycleImageAdapter(Context context, List<T> list,int style) {
		this.context = context;
		this.list = list;
		// Built in every case but only applied when style is nonzero; radius 4 and margin 0, with
		// border width and colour taken from resources.
		this.transformation = new RoundedCornersTransformation(this.context,4,0, RoundedCornersTransformation.CornerType.ALL, context.getResources().getDimensionPixelOffset(R.dimen.border_width), context.getResources().getColor(R.color.col_border));
		this.style = style;
	}

	public CycleImageAdapter(Context context, List<T> list) {
		this(context,list,0);
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public CycleImageAdapter.OnPageItemClickListener getOnPageItemClickListener() {
		return mOnPageItemClickListener;
	}

	public void setOnPageItemClickListener(CycleImageAdapter.OnPageItemClickListener mOnPageItemClickListener) {
		this.mOnPageItemClickListener = mOnPageItemClickListener;
	}

	public interface OnPageItemClickListener<T> {
		public void onPageItemClick(T bean);
	}

	public CycleImageAdapter.OnPageItemClickListener mOnPageItemClickListener;

	@Override
	public int getCount() {
		if (list != null) {
			// An empty or single-item list gives its real size, so nothing cycles; two or more
			// items give Integer.MAX_VALUE pages so the pager can keep moving.
			return list.size() > 1 ? Integer.MAX_VALUE : list.size();
		}
		return 0;
	}

	public int getRealPosition(int position) {
		if(list != null && list.size() >1){
			// With three beans, page 3001 maps to 3001 % 3 = 1, the second bean; with one bean or
			// none, the position is already the index.
			return position  % list.size();
		}else{
			return position;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the inflated view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = View.inflate(context, R.layout.layout_pager_item_product,
				null);
		ImageView iv = (ImageView) v.findViewById(R.id.iv_product_pic);

		// The huge virtual position is reduced first so the lookup stays inside the list.
		T item = list.get(getRealPosition(position));

		if (item != null) {

			if (!TextUtils.isEmpty(item.getPicUrl())) {
				if(style == 0){
					Glide.with(context).load(item.getPicUrl())
							.placeholder(R.drawable.ic_dis_default)
							.error(R.drawable.ic_dis_default).dontAnimate().into(iv);


				}else{
					Glide.with(context).load(item.getPicUrl())
							.placeholder(R.drawable.ic_banner_default)
							.error(R.drawable.ic_banner_default).dontAnimate().bitmapTransform(transformation).into(iv);

				}
			} else {
				if(style == 0){
					iv.setImageResource(R.drawable.ic_dis_default);

				}else{
					iv.setImageResource(R.drawable.ic_banner_default);

				}
			}

			// The listener is given this adapter and the bean for this particular page.
			v.setOnClickListener(new PageItemClickListener(this,item));

			container.addView(v);
		}

		return v;
	}
}
