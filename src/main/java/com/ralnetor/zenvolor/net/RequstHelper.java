/*
 * Static entry points that each build a new request object with its parameters and start it with
 * the caller's callback. Results come back through Request.IResponse, either as a parsed bean or
 * as a failure code and message.
 */
package com.ralnetor.zenvolor.net;

import android.content.Context;

import com.ralnetor.zenvolor.net.request.PartyHomeRequest;
import com.ralnetor.zenvolor.net.request.PartyLableRequest;
import com.ralnetor.zenvolor.net.request.PartySearchRequest;
import com.ralnetor.zenvolor.net.request.Request;

public class RequstHelper {
	public static void getHome(Context context, Request.IResponse iResponse) {
		PartyHomeRequest partyHomeRequest = new PartyHomeRequest();
		partyHomeRequest.request(context, iResponse);
	}
	
	public static void geSearchList(Context context, String channelId, String labelId, String contentTitle, Request.IResponse iResponse) {
		PartySearchRequest partySearchRequest = new PartySearchRequest(channelId, labelId, contentTitle);
		partySearchRequest.request(context, iResponse);
	}
	
	public static void getLableList(Context context, String channelId, Request.IResponse iResponse) {
		PartyLableRequest partyLableRequest = new PartyLableRequest(channelId);
		partyLableRequest.request(context, iResponse);
	}
}
