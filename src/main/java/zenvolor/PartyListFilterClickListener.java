package zenvolor;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.activity.PartyListActivity;
import com.ralnetor.zenvolor.net.bean.LableBean;
import com.calvenia.dialog.BbNewIndexPromptDialog;

public class PartyListFilterClickListener implements BbNewIndexPromptDialog.IClick {

    final PartyListActivity activity;

    public PartyListFilterClickListener(PartyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {

        // Index 0 clears the keyword, and index n picks label n - 1 of the label list.
        if (which == 0) {//主题为空，查询id为空
            PartyListActivity.setKeyword(activity,null);
            PartyListActivity.loadSearchList(activity,PartyListActivity.getChannelId(activity), PartyListActivity.getKeyword(activity));
        } else if (PartyListActivity.getLabelList(activity) != null && which - 1 < PartyListActivity.getLabelList(activity).size()) {
            PartyListActivity.setKeyword(activity,((LableBean) PartyListActivity.getLabelList(activity).get(which - 1)).getLabelId());
            PartyListActivity.loadSearchList(activity,PartyListActivity.getChannelId(activity),PartyListActivity.getKeyword(activity));
        }
        // This runs for every choice, so the filter icon always returns to its normal image.
        activity.setTitleBarRightImageBtnSrc(R.drawable.br_shaixuan_normal);
    }

}
