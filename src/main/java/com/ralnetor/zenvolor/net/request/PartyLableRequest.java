/*
 * Fetches the labels for one channel. The channel id is the only body parameter, and the JSON
 * reply is parsed into PartyLableBean and handed to the caller's IResponse. Parsing errors and
 * errors thrown by the callback both end in onFailure with a fixed code.
 */
package com.ralnetor.zenvolor.net.request;

import com.brarivio.galronex.mcommon.utils.AppLog;
import com.ralnetor.zenvolor.net.PartyConstant;
import com.ralnetor.zenvolor.net.bean.PartyLableBean;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PartyLableRequest extends Request {
	
	private String channelId;
	
	public PartyLableRequest(String channelId) {
		this.channelId = channelId;
	}

  
    @Override  
    protected String getHostUrl() {  
        return PartyConstant.HTTP_BASE + PartyConstant.LABLES;  
    }  
  
    @Override  
    public JSONObject getParamsJson() {  
        JSONObject jsonObj = new JSONObject();  
        try {  
            // A null channelId makes JSONObject.put remove the key, so the body becomes an empty
            // object.
            jsonObj.put("channelId", this.channelId);
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return jsonObj;  
    }  
      
  
    @Override  
	public void onSuccess(String json) {
		try {
			Gson gson = new Gson();
			PartyLableBean partyLableBean = gson.fromJson(json, PartyLableBean.class);
			if (null != mRespone) {
				mRespone.response(partyLableBean);
			}
		} catch (Throwable e) {
			AppLog.e("PartyLableRequest", "" + e);
			// The message passed on is null when the throwable carries none.
			onFailure(1002, e.getMessage());
		}

	}

  
    @Override  
	public void onFailure(int code, String msg) {
		if (null != mRespone) {
			mRespone.fail(code, msg);
		}
	}

}
