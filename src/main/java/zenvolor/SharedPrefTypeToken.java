package zenvolor;

import com.brarivio.galronex.mcommon.sp.SharePreferenceUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of a list stored in shared preferences, its items read as Gson reads untyped JSON.
 * Keeps the SharePreferenceUtil passed at construction and adds no methods of its own.
 */
public class SharedPrefTypeToken extends TypeToken<List<Object>>{
    final SharePreferenceUtil prefs;

    public SharedPrefTypeToken(SharePreferenceUtil pref){
        prefs=pref;
    }
}
