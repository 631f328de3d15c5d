/*
 * Shows one channel's results as a pull-to-refresh list with a search-bar header and a label
 * filter dialog. onCreate reads channelId and the title from the intent, then starts a result
 * request with no label and a label-list request. Responses and filter clicks go to
 * PartyListResponseHandler, PartyListResponseHandler2 and PartyListFilterClickListener, which sit
 * in another package and reach the private views, adapter, filter items and label state through
 * the static accessors at the end of the class. Tapping a row opens its link in a web view, and
 * tapping the header or the search bar opens PartySearchActivity for the same channel.
 */
package com.ralnetor.zenvolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.adapter.PartyListDataAdapter;
import com.ralnetor.zenvolor.net.RequstHelper;
import com.ralnetor.zenvolor.net.bean.LableBean;
import com.ralnetor.zenvolor.net.bean.SearchBean;
import com.ralnetor.zenvolor.utils.IntentUtils;
import com.calvenia.activity.base.CustomTitleActivity;
import com.calvenia.dialog.BbNewIndexPromptDialog;
import com.calvenia.view.recyclerview.interfaces.OnItemClickListener;
import com.calvenia.view.recyclerview.interfaces.OnRefreshListener;
import com.calvenia.view.recyclerview.view.LRecyclerView;
import com.calvenia.view.recyclerview.view.LRecyclerViewAdapter;
import com.calvenia.view.recyclerview.view.LinearLayoutManagerWrapper;
import com.calvenia.widget.BbUIUtils;
import com.calvenia.widget.other.BbLoadingView;

import java.util.ArrayList;
import java.util.List;

import zenvolor.PartyListFilterClickListener;
import zenvolor.PartyListResponseHandler;
import zenvolor.PartyListResponseHandler2;

public class PartyListActivity extends CustomTitleActivity implements
		View.OnClickListener, OnItemClickListener, OnRefreshListener {
	private LRecyclerView recyclerView;
	private PartyListDataAdapter adapter = null;
	private LRecyclerViewAdapter wrapperAdapter = null;
	private String channelId;
	private String labelId;
	/**
	 * Entries for the filter dialog. onCreate adds one "all" entry, and other entries can only
	 * come in through getFilterItems.
	 */
	private List<BbNewIndexPromptDialog.PromptItem> filterItems = new ArrayList<BbNewIndexPromptDialog.PromptItem>();
	private List<LableBean> labelList=new ArrayList<LableBean>();
	private BbLoadingView loadingView;
	/**
	 * emptyLayout becomes the list's empty view, and searchBar is a second way into the search
	 * screen.
	 */
	private View searchBar,emptyLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_party_list);
		super.onCreate(savedInstanceState);
		setTitleBarRightImageBtnSrc(R.drawable.br_shaixuan_normal);
		recyclerView = (LRecyclerView) findViewById(R.id.listView);
		adapter = new PartyListDataAdapter(this);
		// Headers and click listeners are registered on this wrapper, not on PartyListDataAdapter
		// itself.
		wrapperAdapter = new LRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
		wrapperAdapter.setOnItemClickListener(this);
		recyclerView.setOnRefreshListener(this);
		//列表头部header
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.layout_search_bar, null, false);
		// The header's own click goes to onClick, which acts on it only if the header layout's
		// root view has the id layout_search.
		wrapperAdapter.addHeaderView(headerView);
		headerView.setOnClickListener(this);
		loadingView=(BbLoadingView)findViewById(R.id.loadingview);
		searchBar = findViewById(R.id.loading_search);
		emptyLayout = findViewById(R.id.loading_layout);
		recyclerView.setEmptyView(emptyLayout);
		searchBar.setOnClickListener(this);

		channelId = getIntent().getStringExtra("channelId");
		setTitle(getIntent().getStringExtra("title"));
		// The first load sends no label id. labelId changes only through setLabelId, so a pull
		// refresh repeats the last filter that was set.
		loadSearchList(channelId, null);
		loadLabelList();
		
		// NO_PIC_ID gives the "all" entry no picture. It is added after both requests have
		// started.
		BbNewIndexPromptDialog.PromptItem promptItem=new BbNewIndexPromptDialog.PromptItem(BbNewIndexPromptDialog.NO_PIC_ID,
				getString(R.string.party_lable_all));
		filterItems.add(promptItem);
	}

	private void loadLabelList() {
		// setLabelList and getLabelList are the only ways the label result is stored and read in
		// this class.
		RequstHelper.getLableList(this, channelId, new PartyListResponseHandler(this));
	}

	/**
	 * The label id goes in the third argument slot and the fourth is null. PartySearchActivity uses
	 * the fourth slot for its text.
	 */
	private void loadSearchList(String channelId, String labelId) {
		RequstHelper.geSearchList(this, channelId, labelId,null,
				new PartyListResponseHandler2(this));
	}

	@Override
	public void onTitleBarRightImgBtnClick() {
		// The icon switches to its selected image before the dialog opens, and nothing in this
		// class switches it back.
		if(filterItems.size()!=0){
			setTitleBarRightImageBtnSrc(R.drawable.br_shaixuan_selected);
			BbNewIndexPromptDialog dialog = new BbNewIndexPromptDialog(this, R.style.NotTitleBarDialogGray);
			dialog.setContent(filterItems);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.TOP | Gravity.RIGHT);
			// With TOP|RIGHT gravity, x and y are pixel offsets from the right and top edges. x is
			// a fixed 15 px, while y is 40 dp converted to pixels, for example 120 px at a density
			// of 3.
			lp.x = 15;
			lp.y = BbUIUtils.dip2px(this, 40);
			window.setAttributes(lp);
			dialog.setOnClick(new PartyListFilterClickListener(this));
			dialog.show();
		}
	}
	@Override
	public void onItemClick(View view, int position) {
		// The null check skips positions that have no bean behind them.
		SearchBean searchBean = adapter.getItemBean(position);
		if (searchBean != null) {
			try {
				IntentUtils.toWebViewActivity(this,
						searchBean.getContentLink(), searchBean.getContentTitle());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Repeats the request through PartyListResponseHandler2, using the current labelId in
		// place of the null sent on first load.
		loadSearchList(channelId, labelId);
	}

	@Override
	public void onClick(View v) {
		// The same channelId is passed on, so the search stays within this channel.
		if (v.getId() == R.id.layout_search||v.getId() == R.id.loading_search) {
			Intent intent = new Intent(this, PartySearchActivity.class);
			intent.putExtra("channelId", channelId);
			startActivity(intent);
		}
	}

	/**
	 * These static accessors and setters exist so that code outside the class can read and change
	 * this screen's private state.
	 */
	public static String getChannelId(PartyListActivity partyListActivity) {
		return partyListActivity.channelId;
	}

	public static String getLabelId(PartyListActivity partyListActivity) {
		return partyListActivity.labelId;
	}

	public static BbLoadingView getLoadingView(
			PartyListActivity partyListActivity) {
		return partyListActivity.loadingView;
	}



	public static LRecyclerView getRecyclerView(
			PartyListActivity partyListActivity) {
		return partyListActivity.recyclerView;
	}

	public static PartyListDataAdapter getAdapter(
			PartyListActivity partyListActivity) {
		return partyListActivity.adapter;
	}

	public static List<BbNewIndexPromptDialog.PromptItem> getFilterItems(PartyListActivity partyListActivity) {
		return partyListActivity.filterItems;
	}

	public static void loadSearchList(PartyListActivity partyListActivity,
			String channelId, String labelId) {
		partyListActivity.loadSearchList(channelId, labelId);
	}

	/**
	 * Stores the given list reference as it is and returns it.
	 */
	public static List<LableBean> setLabelList(PartyListActivity partyListActivity,
			List<LableBean> labelList) {
		partyListActivity.labelList=labelList;
		return partyListActivity.labelList;
	}

	public static List<LableBean> getLabelList(PartyListActivity partyListActivity) {
		return partyListActivity.labelList;
	}

	/**
	 * Only stores the id and returns it. Nothing reloads here, so the new filter takes effect on
	 * the next loadSearchList call or pull refresh.
	 */
	public static String setLabelId(PartyListActivity partyListActivity, String labelId) {
		partyListActivity.labelId=labelId;
		return partyListActivity.labelId;
	}



}
