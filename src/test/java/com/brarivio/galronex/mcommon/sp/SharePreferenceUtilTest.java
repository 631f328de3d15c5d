/*
 * Checks SharePreferenceUtil against Robolectric's application. Values saved through the encoding
 * path read back unchanged but are stored in another form, values saved plain read back as saved,
 * and each store name keeps its own keys.
 */
package com.brarivio.galronex.mcommon.sp;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zenvolor.SharedPrefTypeToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceUtilTest {

    @Test
    public void roundTripsEncodedAndPlainValues() {
        SharePreferenceUtil named = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "box");
        named.saveSharedPreferences("k", "值 value");
        assertEquals("值 value", named.loadStringSharedPreference("k"));
        // The raw stored text differs from the input, so saveSharedPreferences transforms it
        // before storing.
        assertNotEquals("值 value", named.loadStringNotDecodeSharedPreference("k"));

        SharePreferenceUtil plain = new SharePreferenceUtil(RuntimeEnvironment.getApplication());
        plain.saveNotEncodeSharedPreferences("id", "abc");
        assertEquals("abc", plain.loadStringNotDecodeSharedPreference("id"));
        // The unnamed store and the "box" store do not share keys.
        assertNull(named.loadStringNotDecodeSharedPreference("id"));

        named.saveSharedPreferences("list", "[\"a\",\"b\"]");
        // SharedPrefTypeToken's type lets Gson parse the decoded JSON array into a list of
        // strings.
        assertEquals(Arrays.asList("a", "b"), new Gson().fromJson(named.loadStringSharedPreference("list"),
                new SharedPrefTypeToken(named).getType()));
    }

    @Test
    public void unknownOrNullValuesReadBackNull() {
        SharePreferenceUtil named = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "box");
        assertNull(named.loadStringSharedPreference("never"));
        named.saveSharedPreferences("gone", "x");
        // Saving null over a value makes it read back null, the same as a key that was never
        // saved.
        named.saveSharedPreferences("gone", null);
        assertNull(named.loadStringSharedPreference("gone"));
    }
}
