/*
 * Writes a WebViewParamBean into a Parcel and reads it back through its CREATOR, checking that all
 * eight constructor values survive.
 */
package com.brarivio.galronex.mcommon.activity;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebViewParamBeanTest {

    @Test
    public void survivesAParcelRoundTrip() {
        // Distinct strings and mixed booleans make a field written or read in the wrong slot fail
        // one of the assertions.
        WebViewParamBean bean = new WebViewParamBean("title", true, "http://x/a", false,
                "logo", "content", "key", true);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        WebViewParamBean copy = WebViewParamBean.CREATOR.createFromParcel(parcel);
        assertEquals("title", copy.getTitle());
        assertTrue(copy.isNeedToken());
        assertEquals("http://x/a", copy.getUrl());
        assertFalse(copy.isCatched());
        assertEquals("logo", copy.getLinkLogo());
        assertEquals("content", copy.getLinkContent());
        assertEquals("key", copy.getCoopKey());
        assertTrue(copy.isNeedShare());
    }
}
