/*
 * Handles the result of a party list search. A PartySearchBean replaces the adapter data, ends the
 * pull refresh and shows the empty view when there are no contents. A failure ends the refresh and
 * shows the network-error view.
 */
package zenvolor;

import com.ralnetor.zenvolor.activity.PartyListActivity;
import com.ralnetor.zenvolor.net.bean.BaseBean;
import com.ralnetor.zenvolor.net.bean.PartySearchBean;
import com.ralnetor.zenvolor.net.request.Request;

public class PartyListResponseHandler2 implements Request.IResponse {
    final PartyListActivity activity;

    public PartyListResponseHandler2(PartyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(BaseBean bean) {
        // A null bean or any other bean type ends the refresh and is shown as a network error, and
        // the adapter data is left unchanged.
        if (bean != null && bean instanceof PartySearchBean) {
            PartySearchBean searchListResult = (PartySearchBean) bean;
            // setData receives the contents even when they are null or empty, before the empty
            // check runs.
            PartyListActivity.getAdapter(activity).setData(searchListResult.getContents());
            // refreshComplete(0) is called on every path, so the refresh indicator always stops.
            PartyListActivity.getRecyclerView(activity).refreshComplete(0);
            if (searchListResult.getContents() == null || searchListResult.getContents().size() == 0) {
                PartyListActivity.getLoadingView(activity).showEmptyView();
            }
        } else {
            PartyListActivity.getRecyclerView(activity).refreshComplete(0);
            PartyListActivity.getLoadingView(activity).showNetErroView();
        }
    }

    @Override
    public void fail(int errCode, String errMsg) {
        PartyListActivity.getRecyclerView(activity).refreshComplete(0);
        PartyListActivity.getLoadingView(activity).showNetErroView();
    }
}
