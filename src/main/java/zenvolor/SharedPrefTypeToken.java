package zenvolor;

import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the SharePreferenceUtil passed at construction and adds no methods of its own.
 */
public class SharedPrefTypeToken extends TypeToken{
    final SharePreferenceUtil prefs;

    public SharedPrefTypeToken(SharePreferenceUtil pref){
        prefs=pref;
    }
}
