/*
 * Collects the current user's identity and environment values behind one lazily created singleton.
 * Jid, account type, token and version name come from a content provider: the value is the string
 * that getType returns for a URI naming the key. The ab type, company id, login jid and phone
 * number are read from the "token" preferences through SharePreferenceUtil. The device id is built
 * once from telephony and settings values, then stored and reused.
 */
package com.ralnetor.zenvolor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;

import java.util.UUID;

public class PartySettingEnv {
	
	private static PartySettingEnv instance;
	
	/**
	 * Locking on the class object means only one instance is created even if several threads call
	 * first; every call takes the lock.
	 */
	public static PartySettingEnv instance() {
		synchronized (PartySettingEnv.class) {
			if (instance == null) {
				instance = new PartySettingEnv();
			}
		}
		return instance;
	}
	
    /**
     *
     * 获取当前用户的Jid
     */
    public String getUserJid(Context context) {
        String userJid = "";
        // Empty is returned when the provider answers null or the literal text "null".
        Uri uri = Uri.parse("content://com.brarivio.galronex.data.provider.spshareprovider/string/account_username");
        ContentResolver cr = context.getContentResolver();
        String temp = cr.getType(uri);
        if (temp == null || temp.equals("null")) return userJid;
        userJid = temp;
        return userJid;
    }

    /***
     *
     * 获取当前用户的类型： 2为ab用户
     *
     */
    public int getUserAccountType(Context context){

        String temp = "";
        int accountType = 0;
        Uri uri = Uri.parse ("content://com.brarivio.galronex.data.provider.spshareprovider/int/account_type");
        ContentResolver cr = context.getContentResolver ();
        temp = cr.getType (uri);
        if(temp != null && !temp.equals ("null")){
            // parseInt throws NumberFormatException if the provider returns non-numeric text, and
            // it is not caught here. A missing value leaves the type at 0.
            accountType = Integer.parseInt (temp);
        }
        return accountType;
    }

    /**
     * 获得当前用户的ab值
     * */
    public String getUserAbType(Context context){
        String type = "";
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context, "token");
        // Read with loadStringNotDecodeSharedPreference, while companyId, login_Jid and
        // phoneNumber use loadStringSharedPreference on the same "token" file.
        type = sharePreferenceUtil.loadStringNotDecodeSharedPreference("ab_type");
        return type;
    }

    /**
     * 获得用户的公司Id
     * */
    public String geCompanyId(Context context){
        String companyId = "";
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context, "token");
        companyId = sharePreferenceUtil.loadStringSharedPreference("companyId");
        return companyId;
    }

    /**
     * 获取当前已登录的用户
     *
     * @param context
     * @return
     */
    public String getLoginUserJid(Context context) {
        return getUserJid(context);
    }

    public boolean isAbLoginUser(Context context) {
        int accountType = getUserAccountType(context);
        // With no provider value the account type is 0, so such a user is never treated as an ab
        // user.
        return 2 == accountType;
    }

    public String getLoginUserName(Context context) {
        String loginUserJid = getLoginUserJid(context);
        // split keeps the text before the first @, so "user@host" gives "user" and "@host" gives
        // "". A null or empty jid is returned as is.
        if (!TextUtils.isEmpty(loginUserJid) && loginUserJid.contains("@")) {
            // 取 @ 之前的用户名
            return loginUserJid.split("@")[0];
        }
        return loginUserJid;
    }

    /**
     * 加载配置
     * @param key
     * @param context
     * @return
     */
    private String loadSetting(String key,Context context) {
        // Uses the single-argument SharePreferenceUtil and the NotDecode read, matching the
        // NotEncode write in saveSetting, so getPhoneID reads back what it stored.
        SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(context);
        String str = mSharePreferenceUtil.loadStringNotDecodeSharedPreference(key);
        return str;
    }

    private void saveSetting(String key, String val,Context context) {
        SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(context);
        mSharePreferenceUtil.saveNotEncodeSharedPreferences(key, val);
    }

    public String getToken(Context context) {
        String token = "";
        Uri uri = Uri.parse("content://com.brarivio.galronex.data.provider.spshareprovider/string/token");
        ContentResolver cr = context.getContentResolver();
        String temp = cr.getType(uri);
        if (temp == null || temp.equals("null")) {
            return token;
        }
        token = temp;

        return token;
    }

    public String getLoginJid(Context context) {

        String loginJid = "";
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context, "token");
        loginJid = sharePreferenceUtil.loadStringSharedPreference("login_Jid");
        return  loginJid;
    }

    public String getPhoneNumber(Context context) {

        String phoneNumber = "";
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(context, "token");
        phoneNumber = sharePreferenceUtil.loadStringSharedPreference("phoneNumber");
        return phoneNumber;
    }


	/**
	 * 获取设备ID
	 * @param context
	 * @return
	 */
    public String getPhoneID(Context context) {
        // Once a stored id exists it is returned directly, so the value below is computed only on
        // the first call or after the setting is cleared.
        String deviceId = loadSetting("key_device_id", context);
        if (TextUtils.isEmpty(deviceId)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            // Concatenating with "" turns a null result into the text "null", so each part can
            // still be hashed. getDeviceId and getSimSerialNumber need the phone-state permission
            // and throw SecurityException without it; nothing here catches that.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The high 64 bits are the ANDROID_ID hash widened to long. The low 64 bits hold the
            // device id hash in the upper half and the SIM serial hash, masked to stop sign
            // extension, in the lower half.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32)
                    | (tmSerial.hashCode() & 0xffffffffL));
            deviceId = deviceUuid.toString();
            saveSetting("key_device_id", deviceId, context);
        }
        return deviceId;
    }

    /**
     * Same split as the Context overload, but on a given jid; null is returned unchanged.
     */
    public String getLoginUserName(String userJid) {
        if (!TextUtils.isEmpty(userJid) && userJid.contains("@")) {
            // 取 @ 之前的用户名
            return userJid.split("@")[0];
        }
        return userJid;
    }

    /**
     * 获取系统服务的版本号
     */
    public static String getVersionName(Context context) {
        // Static, unlike the other provider getters, so it can be called without the singleton; it
        // uses the same null and "null" rule.
        String versionName = "";
        Uri uri = Uri.parse("content://com.brarivio.galronex.data.provider.spshareprovider/string/versionName");
        ContentResolver cr = context.getContentResolver();
        String temp = cr.getType(uri);
        if (temp == null || temp.equals("null")) return versionName;
        versionName = temp;
        return versionName;
    }
}
