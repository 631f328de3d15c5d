/*
 * Handles pull to refresh by resetting the activity's static loaded count, then starting the same
 * request that load more uses.
 */
package zenvolor;

import com.calvenia.view.recyclerview.interfaces.OnRefreshListener;
import com.sample.LrecycleViewTestActivity;

/**
 * Pull to refresh of the list demo: the loaded count goes back to 0 (so the next page replaces
 * the list), then a page is requested.
 */
public class ListRefreshListener implements OnRefreshListener {
    final LrecycleViewTestActivity activity;

    public ListRefreshListener(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reset comes first so the count is already 0 when the request is started.
        LrecycleViewTestActivity.setLoadedCount(0);
        LrecycleViewTestActivity.triggerRequest(activity);
    }
}
