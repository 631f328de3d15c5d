/*
 * Handles the home-page result for a HomeActivty. A PartyHomeBean response hides the banner area
 * when it has no banners, or else gives the banners to the cycle image layout. It then passes the
 * channels to the adapter, dismisses the progress dialog and saves the response as Gson JSON. On
 * failure, the dialog is dismissed and a long toast is shown unless the activity is finishing.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.activity.HomeActivty;
import com.ralnetor.zenvolor.net.bean.BaseBean;
import com.ralnetor.zenvolor.net.bean.PartyHomeBean;
import com.ralnetor.zenvolor.net.request.Request;
import com.google.gson.Gson;

public class  HomeResponseHandler implements Request.IResponse {
    final HomeActivty activity;

    public HomeResponseHandler(HomeActivty activity){
        this.activity = activity;
    }

    public void response(BaseBean response) {
        // A null response or one of another type is ignored, so in that case the progress dialog
        // stays shown.
        if (response != null && (response instanceof PartyHomeBean)) {
            if (((PartyHomeBean) response).getBanners() == null || ((PartyHomeBean) response).getBanners().size() == 0){
                HomeActivty.getBannerLayout(activity).setVisibility(View.GONE);
            }
            else{
                HomeActivty.getCycleImageLayout(activity).initCycleAdapter(((PartyHomeBean) response).getBanners());
            }
            HomeActivty.getAdapter(activity).setData(((PartyHomeBean) response).getChannels());
            HomeActivty.getProgressDialog(activity).dismiss();
            HomeActivty.saveHomeData(activity,new Gson().toJson(response));
        }
    }

    public void fail(int code, String msg) {
        HomeActivty.getProgressDialog(activity).dismiss();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.net_fail, Toast.LENGTH_LONG).show();
        }
    }
}
