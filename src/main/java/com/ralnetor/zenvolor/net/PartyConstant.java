/*
 * Holds the endpoint names, plus the base address and the share logo address, which are chosen
 * once when the class loads from the AppEnv flags. UAT is checked before QPE, and the last pair
 * applies when neither flag is set. The request classes append an endpoint name to HTTP_BASE.
 */
package com.ralnetor.zenvolor.net;

import com.brarivio.galronex.mcommon.env.AppEnv;

public class PartyConstant {
	public final static String HOME_URL = "home.do";
	public final static String LABLES = "lables.do";
	public final static String ARTICLELIST = "articleList.do";
	public static String HTTP_BASE;
	public static String SHARE_LOGO;
	static{
		if (AppEnv.UAT) {
			HTTP_BASE = "https://uat-work.example/aboa/app/partyMember/";
			SHARE_LOGO = "http://uat-im.example:7500/v1/tfs/T12y_TBydT1RCvBVdK";
		} else if (AppEnv.QPE) {
			HTTP_BASE = "https://beta.example/aboa/app/partyMember/";
			SHARE_LOGO = "http://beta.example:7500/v1/tfs/T1GaJTByZT1RCvBVdK";
		} else {
			HTTP_BASE = "https://oa.example/aboa/app/partyMember/";
			SHARE_LOGO = "http://im.example:7500/v1/tfs/T1I2YTBmKT1RCvBVdK";
		}
	}
}
