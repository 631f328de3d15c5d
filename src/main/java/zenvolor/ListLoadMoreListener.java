/*
 * Decides, when the list asks for more, whether to fetch again by comparing the activity's static
 * loaded count with a fixed limit.
 */
package zenvolor;

import com.calvenia.view.recyclerview.interfaces.OnLoadMoreListener;
import com.sample.LrecycleViewTestActivity;

/**
 * Load more of the list demo: another page while fewer than 34 items are loaded; at 34 the
 * footer's loading ends at once.
 */
public class ListLoadMoreListener implements OnLoadMoreListener {
    final LrecycleViewTestActivity activity;

    public ListLoadMoreListener(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // For example, at 30 a request starts, while at 34 or more refreshComplete(10) is called
        // and no request is made.
        if (LrecycleViewTestActivity.getLoadedCount() < 34) {
            LrecycleViewTestActivity.triggerRequest(activity);
        } else {
            LrecycleViewTestActivity.getListView(activity).refreshComplete(10);
        }
    }
}
