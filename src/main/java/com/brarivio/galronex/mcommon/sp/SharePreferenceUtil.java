/*
 * Wraps one SharedPreferences instance chosen at construction. Each save writes one key with
 * apply, so the call returns at once and the write reaches disk later. A key must be read with the
 * same pair that saved it, since the encoded and plain forms are not interchangeable.
 */
package com.brarivio.galronex.mcommon.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Shared preferences, either the default file or a named one. The plain variants keep values as
 * given; the others keep them Base64-encoded. A key never saved reads back null.
 */
public class SharePreferenceUtil {

	private final SharedPreferences preferences;

	public SharePreferenceUtil(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public SharePreferenceUtil(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void saveSharedPreferences(String key, String value) {
		String encoded = value == null ? null
				: Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		preferences.edit().putString(key, encoded).apply();
	}

	public String loadStringSharedPreference(String key) {
		String encoded = preferences.getString(key, null);
		return encoded == null ? null
				: new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}

	public void saveNotEncodeSharedPreferences(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public String loadStringNotDecodeSharedPreference(String key) {
		return preferences.getString(key, null);
	}
}
