/*
 * Searches articles by channel, label and title text. The three values go into the JSON body. The
 * reply, a top-level JSON array, is parsed into an ArrayList of SearchBean, then wrapped in a new
 * PartySearchBean for the caller. Errors during parsing or inside the callback end in onFailure
 * with a fixed code.
 */
package com.ralnetor.zenvolor.net.request;

import com.brarivio.galronex.mcommon.utils.AppLog;
import com.ralnetor.zenvolor.net.PartyConstant;
import com.ralnetor.zenvolor.net.bean.PartySearchBean;
import com.ralnetor.zenvolor.net.bean.SearchBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import zenvolor.SearchBeanListType;

public class PartySearchRequest extends Request {
	
	private String channelId;
	private String labelId;
	private String contentTitle;
	
	public PartySearchRequest(String channelId, String labelId, String contentTitle) {
		this.channelId = channelId;
		this.labelId = labelId;
		this.contentTitle = contentTitle;
	}
  
    @Override  
    protected String getHostUrl() {  
        return PartyConstant.HTTP_BASE + PartyConstant.ARTICLELIST;  
    }  
  
    @Override  
    public JSONObject getParamsJson() {  
        // A null value makes put drop that key, so an unset filter is absent from the body and is
        // not sent as null.
        JSONObject jsonObj = new JSONObject();  
        try {  
            jsonObj.put("channelId", this.channelId);
            jsonObj.put("labelId", this.labelId);
            jsonObj.put("contentTitle", this.contentTitle);
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return jsonObj;  
    }  
      
  
    @Override  
	public void onSuccess(String json) {
		try {
			// Gson needs a Type that carries the list's element type; a plain class literal would
			// lose SearchBean and give generic maps.
			SearchBeanListType searchBeanListType = new SearchBeanListType(this);
			Gson gson = new Gson();
			ArrayList<SearchBean> contents = gson.fromJson(json, searchBeanListType.getType());
			PartySearchBean partySearchBean = new PartySearchBean();
			// An empty array gives an empty list, but a reply of JSON null or empty text leaves
			// contents null.
			partySearchBean.setContents(contents);
			if (null != mRespone) {
				mRespone.response(partySearchBean);
			}
		} catch (Throwable e) {
			AppLog.e("PartySearchRequest", "" + e);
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
