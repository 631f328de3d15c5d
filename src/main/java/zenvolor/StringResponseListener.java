/*
 * Volley success listener for a NormalStringRequest: it casts the response to String, logs it and
 * hands it to the request's mRespone callback. A null or empty result is reported as fail 1003.
 * Any Throwable thrown by the callback's response method becomes fail 1002 with its message.
 */
package zenvolor;

import android.text.TextUtils;

import com.brarivio.galronex.mcommon.net.NormalStringRequest;
import com.brarivio.galronex.mcommon.utils.AppLog;
import com.android.volley.Response;

public class  StringResponseListener implements Response.Listener {
    final NormalStringRequest request;

    public StringResponseListener(NormalStringRequest request){
        this.request = request;
    }

    public void onResponse(Object response){
        handleResponse((String)response);
    }

    public void handleResponse(String result) {
        AppLog.d("Request", "result = " + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                if (request.mRespone != null) {
                    request.mRespone.response(result);
                }
            } catch (Throwable e) {
                if (request.mRespone != null) {
                    request.mRespone.fail(1002, e.getMessage());
                }
            }
        } else if (request.mRespone != null) {
            request.mRespone.fail(1003, "result is empty");
        }
    }
}
