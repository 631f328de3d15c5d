/*
 * Handles a choice in the label filter prompt. Choosing index 0 clears the label and reloads the
 * search list. A valid label index stores that label's id and reloads with the current channel.
 */
package zenvolor;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.activity.PartyListActivity;
import com.calvenia.dialog.BbNewIndexPromptDialog;

public class PartyListFilterClickListener implements BbNewIndexPromptDialog.IClick {

    final PartyListActivity activity;

    public PartyListFilterClickListener(PartyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {

        // Index 0 clears the label id, and index n picks label n - 1 of the label list.
        if (which == 0) {//主题为空，查询id为空
            PartyListActivity.setLabelId(activity,null);
            PartyListActivity.loadSearchList(activity,PartyListActivity.getChannelId(activity), PartyListActivity.getLabelId(activity));
        } else if (PartyListActivity.getLabelList(activity) != null && which - 1 < PartyListActivity.getLabelList(activity).size()) {
            // An index beyond the list, or a null label list, leaves the label unchanged and
            // triggers no reload.
            PartyListActivity.setLabelId(activity,PartyListActivity.getLabelList(activity).get(which - 1).getLabelId());
            PartyListActivity.loadSearchList(activity,PartyListActivity.getChannelId(activity),PartyListActivity.getLabelId(activity));
        }
        // The filter button icon is reset for every choice, including ignored ones.
        activity.setTitleBarRightImageBtnSrc(R.drawable.br_shaixuan_normal);
    }

}
