/*
 * Calls the home endpoint without parameters and parses the reply into PartyHomeBean. A parsing
 * error, or an error thrown by the callback, is logged and sent to onFailure, which passes it to
 * the IResponse if there is one.
 */
package com.ralnetor.zenvolor.net.request;

import com.brarivio.galronex.mcommon.utils.AppLog;
import com.ralnetor.zenvolor.net.PartyConstant;
import com.ralnetor.zenvolor.net.bean.PartyHomeBean;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PartyHomeRequest extends Request {

	@Override
	protected String getHostUrl() {
		return PartyConstant.HTTP_BASE + PartyConstant.HOME_URL;
	}

	@Override
	public JSONObject getParamsJson() {
		// Null makes Request.request leave out the id parameter, so only the header is sent.
		return null;
	}

	@Override
	public void onSuccess(String json) {
		try {
			Gson gson = new Gson();
			PartyHomeBean partyHomeBean = gson.fromJson(json, PartyHomeBean.class);
			if (null != mRespone) {
				mRespone.response(partyHomeBean);
			}
		} catch (Throwable e) {
			AppLog.e("PartyHomeRequest", "" + e);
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
