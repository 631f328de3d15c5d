/*
 * Handles the result of a party search. A PartySearchBean replaces the adapter data and ends the
 * refresh; empty contents set the empty view to the no-result text. A failure ends the refresh and
 * sets the network-error text.
 */
package zenvolor;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.activity.PartySearchActivity;
import com.ralnetor.zenvolor.net.bean.BaseBean;
import com.ralnetor.zenvolor.net.bean.PartySearchBean;
import com.ralnetor.zenvolor.net.request.Request;

public class PartySearchResponseHandler implements Request.IResponse {
    final PartySearchActivity activity;

    public PartySearchResponseHandler(PartySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(BaseBean bean) {
        // A null bean or any other bean type ends the refresh, sets the network-error text and
        // leaves the adapter data unchanged.
        if (bean != null && bean instanceof PartySearchBean) {
            PartySearchBean searchListResult = (PartySearchBean) bean;

            // setData receives the contents even when they are null or empty.
            PartySearchActivity.getAdapter(activity).setData(searchListResult.getContents());
            PartySearchActivity.getRecyclerView(activity).refreshComplete(0);
            if (searchListResult.getContents() == null || searchListResult.getContents().size() == 0) {
                // When results exist, the empty view text is not touched, so it keeps whatever
                // text it had before.
                PartySearchActivity.getEmptyView(activity).setText(R.string.party_search_no_result);
            }
        } else {
            PartySearchActivity.getRecyclerView(activity).refreshComplete(0);
            PartySearchActivity.getEmptyView(activity).setText(R.string.party_net_erro);
        }
    }

    @Override
    public void fail(int errCode, String errMsg) {
        // The error code and message are not used; every failure shows the same network-error
        // text.
        PartySearchActivity.getRecyclerView(activity).refreshComplete(0);
        PartySearchActivity.getEmptyView(activity).setText(R.string.party_net_erro);
    }

}
