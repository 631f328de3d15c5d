/*
 * On a PartyLableBean response with a non-null label list, stores the labels on the
 * PartyListActivity and appends one prompt item per label, built from NO_PIC_ID and the label
 * name, to the activity's filter items. Other responses and all failures are ignored.
 */
package zenvolor;

import com.ralnetor.zenvolor.activity.PartyListActivity;
import com.ralnetor.zenvolor.net.bean.BaseBean;
import com.ralnetor.zenvolor.net.bean.PartyLableBean;
import com.ralnetor.zenvolor.net.request.Request;
import com.calvenia.dialog.BbNewIndexPromptDialog;

public class  PartyListResponseHandler implements Request.IResponse{
    final PartyListActivity activity;

    public PartyListResponseHandler(PartyListActivity activity){
        this.activity = activity;
    }

    public void response(BaseBean response) {
        if(response!=null&&(response instanceof PartyLableBean)&&((PartyLableBean)response).getLables()!=null){
            PartyListActivity.setLabelList(activity,((PartyLableBean)response).getLables());
            // The loop reads the list back from the activity on each step, so it walks whatever
            // setLabelList stored.
            for(int i=0;i<PartyListActivity.getLabelList(activity).size();i++){
                BbNewIndexPromptDialog.PromptItem pitem=new BbNewIndexPromptDialog.PromptItem(BbNewIndexPromptDialog.NO_PIC_ID,
                        PartyListActivity.getLabelList(activity).get(i).getLabelName());
                PartyListActivity.getFilterItems(activity).add(pitem);
            }
        }
    }

    public void fail(int code, String msg) {
    }
}
