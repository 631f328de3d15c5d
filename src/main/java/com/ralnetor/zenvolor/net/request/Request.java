/*
 * Base for the app's POST requests. request stores the callback, builds a header from device and
 * user details, and encodes both the header and the subclass's parameters with Des3Helper. It then
 * passes a StringPostRequest to VolleyWrapper, with listener objects built around this instance.
 * Subclasses supply the address, the parameters and the two result handlers, and pass results on
 * to mRespone. Calling request again on the same object replaces the stored callback.
 */
package com.ralnetor.zenvolor.net.request;

import android.content.Context;

import com.brarivio.galronex.helper.Des3Helper;
import com.brarivio.galronex.mcommon.net.StringPostRequest;
import com.brarivio.galronex.mcommon.net.VolleyWrapper;
import com.brarivio.galronex.mcommon.utils.AppLog;
import com.ralnetor.zenvolor.net.bean.BaseBean;
import com.ralnetor.zenvolor.utils.GetPhoneIpUtils;
import com.ralnetor.zenvolor.utils.GetTimeUtil;
import com.ralnetor.zenvolor.utils.PartySettingEnv;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zenvolor.RequestErrorListener;
import zenvolor.RequestResponseListener;

public abstract class Request {
	/**
	 * Set only by request, so it is null until then; subclasses check it before each use.
	 */
	protected IResponse mRespone;
	/**
	 * Set only through the setters below; nothing in this class reads these three fields.
	 */
	private String resultCode;
	private String resultMsg;
	private String resultData;
	
	public Request() {
		
	}
	
	public void request(Context context, IResponse iResponse) {
		this.mRespone = iResponse;
		try {     
            Map<String, String> header = new HashMap<String, String>();     
            // The header is built before the parameters. An exception from the settings lookups or
            // from encoding stops the request here.
            header.put("header", Des3Helper.encode3DES(getHeaderJson(context).toString()));
            JSONObject paramsJson = getParamsJson();
            Map<String, String> params = new HashMap<String, String>(); 
            // A null from getParamsJson sends the request with no id parameter.
            if(null != paramsJson) {
            	params.put("id", Des3Helper.encode3DES(paramsJson.toString()));
            }

            // An exception while building, encoding or submitting is caught below and reported
            // through onFailure with a fixed code, so the caller sees it only through IResponse.
            VolleyWrapper.execute(new StringPostRequest(getHostUrl(), header,  
                    params, new RequestResponseListener(this),  
                    new RequestErrorListener(this)));
        } catch (Throwable e) {
            AppLog.e("Request", e + "");
            onFailure(1002, e.getMessage());
        }
	}
	protected abstract String getHostUrl();
	
	public abstract JSONObject getParamsJson();
	
	/**
	 * Gathers the device id, IP, app version, token, account type, a timestamp and the user name
	 * into one JSON object; mobile_type is always "A". The user name is the part of the jid before
	 * the first "@", so "abc@x" gives "abc". A failing put is only logged, so later keys may be
	 * missing from the returned object.
	 */
	public JSONObject getHeaderJson(Context context) {
        JSONObject jsonObj = new JSONObject();
        String machine_id = PartySettingEnv.instance().getPhoneID(context);
        String phoneIp = GetPhoneIpUtils.getPhoneIp(); 
        String version = PartySettingEnv.instance().getVersionName(context);
        String token = PartySettingEnv.instance().getToken(context);
        final String accoundName = PartySettingEnv.instance().getUserJid(context).split("@")[0];
    	String timeDemand = new GetTimeUtil().getTimeDemand();
    	final int accountType = PartySettingEnv.instance().getUserAccountType(context);
        try {  
        	jsonObj.put("accountType", accountType);
        	jsonObj.put("mobile_type", "A");  
            jsonObj.put("machine_id", machine_id);  
            jsonObj.put("IP", phoneIp);  
            jsonObj.put("version", version);  
            jsonObj.put("token", token);  
            jsonObj.put("accountType", accountType);  
            jsonObj.put("username", accoundName);  
            jsonObj.put("timestamp", timeDemand);  
        } catch (Throwable e) {
            AppLog.e("", e + "");
        }  
        return jsonObj;
	}
	
    /** 
     * 请求结果回调接口
     */  
    public static interface IResponse <T extends BaseBean> {
        void response(T result);  
  
        void fail(int code, String simpleErrorMsg);
    } 
	
	/**
	 * Receives the raw reply text; each subclass parses it and sends the result to mRespone.
	 */
	public abstract void onSuccess(String json);
	
	public abstract void onFailure(int code, String msg);

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}

	/**
	 * @param resultCode the resultCode to set
	 */
	public String setResultCode(String resultCode) {
		this.resultCode = resultCode;
		return resultCode;
	}

	/**
	 * @return the resultMsg
	 */
	public String getResultMsg() {
		return resultMsg;
	}

	/**
	 * @param resultMsg the resultMsg to set
	 */
	public String setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
		return resultMsg;
	}

	/**
	 * @return the resultData
	 */
	public String getResultData() {
		return resultData;
	}

	/**
	 * @param resultData the resultData to set
	 */
	public String setResultData(String resultData) {
		this.resultData = resultData;
		return resultData;
	}
}
