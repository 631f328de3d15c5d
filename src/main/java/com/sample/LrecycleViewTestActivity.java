/*
 * Demonstrates the library's pull-to-refresh list: an LRecyclerView shows a DataAdapter wrapped in
 * an LRecyclerViewAdapter. Listener classes from another package handle refresh, load-more, scroll
 * and item clicks, and they reach private state through the static accessors. triggerRequest
 * starts a RequestDataThread. RequestHandler reacts to Message codes by appending generated pages
 * or completing a refresh. The running item total lives in the static loadedCount.
 */
package com.sample;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.sample.other.DataAdapter;
import com.sample.other.ItemModel;
import com.calvenia.R;
import com.calvenia.view.recyclerview.ItemDecoration.DividerDecoration;
import com.calvenia.view.recyclerview.view.LRecyclerView;
import com.calvenia.view.recyclerview.view.LRecyclerViewAdapter;
import com.calvenia.view.recyclerview.view.LinearLayoutManagerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import zenvolor.ListItemClickListener;
import zenvolor.ListItemLongClickListener;
import zenvolor.ListLoadMoreListener;
import zenvolor.ListRefreshListener;
import zenvolor.ListScrollListener;
import zenvolor.NetworkErrorListener;
import zenvolor.RequestDataThread;

public class LrecycleViewTestActivity extends PluginAppCompatActivity  {

    /**
     * Because the field is static, the count survives activity recreation and is shared by all
     * instances. appendItems adds to it, and a value of 0 makes the next -1 message clear the
     * adapter first.
     */
    private static int loadedCount = 0;
    private LRecyclerView listView = null;
    private DataAdapter dataAdapter = null;
    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main Looper and handleMessage runs there.
     */
    private RequestHandler handler = new RequestHandler(this);
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * These static accessors let the listener classes, which live outside this class, reach its
     * private members.
     */
    public static void triggerRequest(
            LrecycleViewTestActivity activity
    ) {
        activity.requestData();
    }

    /**
     * Returns the value just assigned, since a Java assignment is an expression.
     */
    public static int setLoadedCount(int loadedCount) {
        return LrecycleViewTestActivity.loadedCount = loadedCount;
    }

    public static LRecyclerView getListView(LrecycleViewTestActivity activity) {
        return activity.listView;
    }

    public static int getLoadedCount() {
        return loadedCount;
    }

    public static DataAdapter getDataAdapter(LrecycleViewTestActivity activity) {
        return activity.dataAdapter;
    }

    public static RequestHandler getHandler(LrecycleViewTestActivity activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_ll_activity);
        this.listView = (LRecyclerView) findViewById(R.id.list);


        //init list adapter
        dataAdapter = new DataAdapter(this);
        // The wrapper is the adapter set on the list and notified in notifyDataChanged, while
        // items are added to the inner DataAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(dataAdapter);
        this.listView.setAdapter(wrapperAdapter);


        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_4)
                .setPadding(R.dimen.dp_4)
                .setColorResource(R.color.black)
                .build();


        listView.setHasFixedSize(true);
        listView.addItemDecoration(divider);
        listView.setLayoutManager(new LinearLayoutManagerWrapper(this));

        listView.setOnRefreshListener(new ListRefreshListener(this));


        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
        listView.setOnLoadMoreListener(new ListLoadMoreListener(this));

        listView.setLScrollListener(new ListScrollListener(this));
        wrapperAdapter.setOnItemClickListener(new ListItemClickListener(this));
        wrapperAdapter.setOnItemLongClickListener(new ListItemLongClickListener(this));
    }

    private void notifyDataChanged() {
        wrapperAdapter.notifyDataSetChanged();
    }
    /**
     * Keeps loadedCount in step with what is added; for example, a page of 10 raises it from 20 to
     * 30.
     */
    private void appendItems(ArrayList<ItemModel> items) {
        this.dataAdapter.addAll(items);
        loadedCount += items.size();
    }
    private void requestData() {
        Log.d("devuser","requestData");
        new RequestDataThread(this).start();
    }

    /**
     * Being static and holding a WeakReference, it does not keep a closed activity in memory.
     * Messages are dropped once the activity is gone or finishing.
     */
    public static class RequestHandler extends Handler {
        private WeakReference<LrecycleViewTestActivity> activityRef;

        RequestHandler(LrecycleViewTestActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            LrecycleViewTestActivity activity = this.activityRef.get();
            if(activity != null && !activity.isFinishing()) {
                switch(message.what) {
                    // Code -3 finishes the refresh, redraws through the wrapper adapter and
                    // installs a network-error listener that receives this handler.
                    case -3:
                        activity.listView.refreshComplete(10);
                        activity.notifyDataChanged();
                        activity.listView.setOnNetWorkErrorListener(new NetworkErrorListener(this));
                        break;
                    // -2 and any unlisted code are ignored.
                    case -2:
                    default:
                        break;
                    case -1:
                        // With nothing counted, old rows are dropped first, so the page starts
                        // from an empty adapter.
                        if(loadedCount == 0) {
                            activity.dataAdapter.clear();
                        }

                        // New ids continue from the current row count.
                        int currentSize = activity.dataAdapter.getItemCount();
                        ArrayList<ItemModel> list = new ArrayList<>();
                        int index = 0;

                        // add up to 10 items per page, capped at 34 items in total
                        while(true) {
                            // From 0 rows this adds items 0–9. From 30 rows it adds items 30–33,
                            // stopping at 4 + 30 = 34. From 34 rows it appends an empty page.
                            if(index >= 10 || list.size() + currentSize >= 34) {
                                activity.appendItems(list);
                                activity.listView.refreshComplete(10);
                                break;
                            }

                            ItemModel item = new ItemModel();
                            item.id = currentSize + index;
                            item.title = "item" + item.id;
                            list.add(item);
                            ++index;
                        }
                }
            }

        }
    }
}
