/*
 * Routes the user from a channel to the right screen. Channel type "1" opens the party list with
 * the channel id and title. Any other non-empty type asks for an update: a toast if no
 * "partyUpdate" value is stored, otherwise a dialog whose confirm button passes that value to
 * PartyUpdateClickListener. A separate method opens the general web view screen through an
 * implicit intent action, passing a WebViewParamBean and a party flag.
 */
package com.ralnetor.zenvolor.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarivio.galronex.mcommon.activity.WebViewParamBean;
import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;
import com.ralnetor.zenvolor.R;
import com.ralnetor.zenvolor.activity.PartyListActivity;
import com.ralnetor.zenvolor.net.PartyConstant;
import com.ralnetor.zenvolor.net.bean.ChannelBean;
import com.calvenia.dialog.BbCustomDialog;

import zenvolor.PartyUpdateClickListener;

/**
 * 跳转以及逻辑处理的聚合。
 */
public class IntentUtils {
    /**
     * 跳转到Party列表。
     * @param context
     * @param channelBean
     */
    public static void toArticleActivity(Context context, ChannelBean channelBean) {
        // A null bean or an empty channel type does nothing.
        if (channelBean != null && !TextUtils.isEmpty(channelBean.getChannelType())) {
                if ("1".equals(channelBean.getChannelType())) { //跳到限定的paty列表去
                    Intent intent = new Intent(context, PartyListActivity.class);
                    intent.putExtra("channelId", channelBean.getChannelId());
                    intent.putExtra("title", channelBean.getChannelTitle());
                    context.startActivity(intent);
                }else {
                    // The stored "partyUpdate" string from the "zenvoLor" preferences decides
                    // between toast and dialog; the dialog passes it on unchanged.
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context, "zenvoLor");
                    String partyUpdate = sharePreferenceUtil.loadStringSharedPreference("partyUpdate");
                    if (TextUtils.isEmpty(partyUpdate)) {
                        Toast.makeText(context, R.string.party_need_update, Toast.LENGTH_LONG).show();
                    } else {
                        BbCustomDialog dialog = new BbCustomDialog(context);
                        dialog.setTitle(context.getString(R.string.party_cue));
                        dialog.setMessage(context.getString(R.string.party_need_update));
                        dialog.setNegativeBtText(context.getString(R.string.party_update_next));
                        dialog.setPositiveBtText(context.getString(R.string.party_update_now));
                        dialog.setPositiveClickListener(new PartyUpdateClickListener( partyUpdate, context));
                        dialog.show();

                    }
                }

        }
    }

    /**
     * 打开 WebView 页面。
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivity(Context context, String url,String title) {
        // An empty or null url does nothing.
        if (!TextUtils.isEmpty(url)) {
            WebViewParamBean paramBean = new WebViewParamBean("",
                    true, url, false,
                    PartyConstant.SHARE_LOGO, title, "", true);
            Intent intent = new Intent();
            // The activity is found by this action string alone. If no installed activity declares
            // it, startActivity throws ActivityNotFoundException.
            intent.setAction("discovery.activity.GeneralWebviewActivity");
            intent.putExtra("paramBean", paramBean);
            intent.putExtra("mIsParty", true);
            context.startActivity(intent);

        }
    }

}
