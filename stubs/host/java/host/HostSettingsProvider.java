/*
 * Stand-in for the host app's settings provider
 * (content://com.brarivio.galronex.data.provider.spshareprovider/TYPE/KEY): the host answers a
 * setting's value through getType. This one answers from its own settings; a -Dhost.KEY=VALUE
 * property replaces one. The host stand-in registers it when it starts the plug-in.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HostSettingsProvider extends ContentProvider {

    public static final String AUTHORITY = "com.brarivio.galronex.data.provider.spshareprovider";

    private static final Map<String, String> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put("account_username", "zhangsan@party.local");
        SETTINGS.put("token", "host-token-0001");
        SETTINGS.put("versionName", "3.2.0");
        SETTINGS.put("account_type", "2");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String key = uri.getLastPathSegment();
        return System.getProperty("host." + key, SETTINGS.get(key));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
