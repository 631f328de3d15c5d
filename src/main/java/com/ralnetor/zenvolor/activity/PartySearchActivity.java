/*
 * Runs a keyword search within one channel. The channel id comes from the intent, and the search
 * button sends the typed text with a null label id, handled by PartySearchResponseHandler. Results
 * fill a PartyListDataAdapter inside an LRecyclerView wrapper with pull refresh and load more
 * switched off, and emptyView is registered as the list's empty view. The response handler's side
 * reaches the adapter, list and empty view through the three static accessors. A clear icon is
 * visible only while the input holds text, and tapping a row opens its link in a web view.
 */
package com.ralnetor.zenvolor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarivio.galronex.mcommon.activity.SwipeBackActivity;
import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.adapter.PartyListDataAdapter;
import com.ralnetor.zenvolor.net.RequstHelper;
import com.ralnetor.zenvolor.net.bean.SearchBean;
import com.ralnetor.zenvolor.utils.IntentUtils;
import com.calvenia.view.recyclerview.interfaces.OnItemClickListener;
import com.calvenia.view.recyclerview.interfaces.OnRefreshListener;
import com.calvenia.view.recyclerview.view.LRecyclerView;
import com.calvenia.view.recyclerview.view.LRecyclerViewAdapter;
import com.calvenia.view.recyclerview.view.LinearLayoutManagerWrapper;

import zenvolor.PartySearchResponseHandler;

public class PartySearchActivity extends SwipeBackActivity implements TextWatcher,
        View.OnClickListener, OnItemClickListener, OnRefreshListener {

    private ImageView keywordClear;
    private ImageView backButton;
    private TextView searchButton;
    private EditText searchInput;
    private LRecyclerView recyclerView;
    private TextView emptyView;
    private PartyListDataAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private String channelId;

    /**
     * These static accessors let code outside the class, in another package, reach the private
     * adapter, list and empty view.
     */
    public static PartyListDataAdapter getAdapter(PartySearchActivity activity){
        return activity.adapter;
    }
    public static LRecyclerView getRecyclerView(PartySearchActivity activity){
        return activity.recyclerView;
    }
    public static TextView getEmptyView(PartySearchActivity activity){
        return activity.emptyView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_search);
        backButton = (ImageView) findViewById(R.id.imv_back);
        searchInput = (EditText) findViewById(R.id.etv_search);
        searchButton = (TextView) findViewById(R.id.tv_search);
        keywordClear = (ImageView) findViewById(R.id.iv_keyword_clear);
        recyclerView = (LRecyclerView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        adapter = new PartyListDataAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // With load more and pull refresh both off, each search gives one result set, and
        // onRefresh is left with nothing to do.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        wrapperAdapter.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchButton.setOnClickListener(this);
        keywordClear.setOnClickListener(this);
        channelId=getIntent().getStringExtra("channelId");
        
    }

    private void loadSearchList(String keyword) {
        // channelId is null when the caller put no "channelId" extra in the intent.
        RequstHelper.geSearchList(this, channelId, null, keyword,
				new PartySearchResponseHandler(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows with no bean are ignored.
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

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_keyword_clear) {
            // Setting empty text fires afterTextChanged, which hides this clear icon again.
            searchInput.setText("");
        } else if (viewId == R.id.imv_back) {
            finish();
        } else if (viewId == R.id.tv_search) {
            // TextUtils.isEmpty only treats null and "" as empty, so a keyword of spaces passes
            // this check and is sent as it is.
            if (TextUtils.isEmpty(searchInput.getText())) {
                Toast.makeText(this, R.string.party_search_empty, Toast.LENGTH_LONG).show();
            } else {
                loadSearchList(searchInput.getText().toString());
                // The adapter gets the same keyword that was sent, after the request has been
                // issued.
                adapter.setHintStr(searchInput.getText().toString());
            }


        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon's visibility follows the text on every edit, including clears made from code.
        if (s == null || s.length() == 0) {
            keywordClear.setVisibility(View.GONE);
        } else {
            keywordClear.setVisibility(View.VISIBLE);
        }
    }
}
