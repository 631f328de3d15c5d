package com.ralnetor.zenvolor.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;
import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.adapter.HomeDataAdapter;
import com.ralnetor.zenvolor.net.RequstHelper;
import com.ralnetor.zenvolor.net.bean.BannerBean;
import com.ralnetor.zenvolor.net.bean.ChannelBean;
import com.ralnetor.zenvolor.net.bean.PartyHomeBean;
import com.ralnetor.zenvolor.utils.IntentUtils;
import com.google.gson.Gson;
import com.calvenia.activity.base.CustomTitleActivity;
import com.calvenia.dialog.BbProgressDialog1;
import com.calvenia.view.bannerview.CycleImageAdapter;
import com.calvenia.view.bannerview.CycleImageLayout;
import com.calvenia.widget.divider.GridDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

import zenvolor.HomeResponseHandler;

/**
 * Home screen with a four-column channel grid and a banner. Home data is cached in the
 * "zenvoLor" preferences and reused for the rest of the day. The static accessors let code
 * outside this class, such as the response handler, reach the private views and the cache.
 */
public class HomeActivty extends CustomTitleActivity implements HomeDataAdapter.OnGridItemClickListener ,CycleImageAdapter.OnPageItemClickListener{
	private RecyclerView recyclerView;
	private HomeDataAdapter adapter;
	private FrameLayout bannerLayout;
	private CycleImageLayout cycleImageLayout;
	private SharePreferenceUtil sharePreference;
	private BbProgressDialog1 progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.party_home_title));
		recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
		adapter=new HomeDataAdapter(this);
		adapter.setOnGridItemClickListener(this);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		recyclerView.addItemDecoration(new GridDividerItemDecoration(this, 4));
		bannerLayout=(FrameLayout)findViewById(R.id.banner);
		cycleImageLayout=new CycleImageLayout(this);
		bannerLayout.addView(cycleImageLayout);
		cycleImageLayout.setOnPageItemClickListener(this);
		String partyUpdateUrl=getIntent().getStringExtra("partyUpdateUrl");
		sharePreference=new SharePreferenceUtil(this, "zenvoLor");
		// This is overwritten on every launch, even when the extra is absent and the value is
		// null.
		sharePreference.saveSharedPreferences("partyUpdate", partyUpdateUrl);
		progressDialog=new BbProgressDialog1(this);
		// The cache branch dismisses this dialog at once. On the network path the dialog is left
		// open, and code holding it through getProgressDialog must dismiss it.
		progressDialog.show();
		loadHomeData();
	}

	private void loadHomeData() {
		//当前缓存的日期是否一致，一致从缓存加载
		if(!hasDateChanged()&&getCachedHomeData()!=null){
			progressDialog.dismiss();
			PartyHomeBean partyHomeBean=getCachedHomeData();
			if(partyHomeBean!=null){
				adapter.setData(partyHomeBean.getChannels());
				if(partyHomeBean.getBanners()==null||partyHomeBean.getBanners().size()==0){
					bannerLayout.setVisibility(View.GONE);
				}else{
					cycleImageLayout.initCycleAdapter(partyHomeBean.getBanners());
				}
			}
		}else{
			RequstHelper.getHome(this, new HomeResponseHandler(this));	
		}
	}

	@Override
	public void onGridItemClick(int position, View view,
			ChannelBean channelBean) {
		try {
			IntentUtils.toArticleActivity(this, channelBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns true only when a stored date exists and differs from today's yyyy-MM-dd string. The
	 * date is stored with the home data; until data is first saved nothing is stored, so this
	 * returns false and the cache decides. The day boundary follows the device's default time zone.
	 */
	private boolean hasDateChanged() {
		String lastTimeStr=sharePreference.loadStringSharedPreference("lastTime");
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		String todayStr = simpleDateFormat.format(new Date());
		boolean result = false;
		if(lastTimeStr!=null){
			if(!lastTimeStr.equals(todayStr)){
				result=true;
			}
		}
		return result;

	}
	/**
	 * Returns null when nothing is cached or the JSON fails to parse, because the exception is
	 * swallowed.
	 */
	private PartyHomeBean getCachedHomeData(){
		PartyHomeBean partyHomeBean = null;
		try {
			String stringCache=sharePreference.loadStringSharedPreference("homeData");
			Gson gson=new Gson();
			partyHomeBean=gson.fromJson(stringCache, PartyHomeBean.class);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return partyHomeBean;
	}

	public static FrameLayout getBannerLayout(HomeActivty homeActivty) {
		return homeActivty.bannerLayout;
	}
	
	/**
	 * Stores the raw response string under "homeData", which getCachedHomeData parses on a later
	 * launch, and today's date under "lastTime".
	 */
	public static void saveHomeData(HomeActivty homeActivty,String homeJson) {
		homeActivty.saveHomeData(homeJson);
	}
	private void saveHomeData(String homeJson){
		try {
			sharePreference.saveSharedPreferences("homeData", homeJson);
			sharePreference.saveSharedPreferences("lastTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static CycleImageLayout getCycleImageLayout(HomeActivty homeActivty) {
		return homeActivty.cycleImageLayout;
	}
	
	public static HomeDataAdapter getAdapter(HomeActivty homeActivty) {
		return homeActivty.adapter;
	}

	public static BbProgressDialog1 getProgressDialog(HomeActivty homeActivty) {
		return homeActivty.progressDialog;
	}

	@Override
	public void onPageItemClick(Object data) {
		     try {
				// Only BannerBean payloads open a page. Any other payload is ignored.
				if(data instanceof BannerBean){
					BannerBean bannerBean=(BannerBean)data;
					IntentUtils.toWebViewActivity(this, bannerBean.getBannerLink(), bannerBean.getBannerTitle());
				}
			} catch (Exception e) {
				e.printStackTrace();
				}
	}
}
