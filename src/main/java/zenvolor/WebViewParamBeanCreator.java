/*
 * Parcelable creator that rebuilds a WebViewParamBean through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package zenvolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarivio.galronex.mcommon.activity.WebViewParamBean;

public final class WebViewParamBeanCreator implements Parcelable.Creator<WebViewParamBean> {
    public WebViewParamBean createFromParcel(Parcel source) {
        return new WebViewParamBean(source);
    }
    public  WebViewParamBean[] newArray(int size) {
        return new WebViewParamBean[size];
    }
}
