/*
 * Parses a JSON response string and stores RESULT_CODE, RESULT_MSG and RESULT_DATA on the request.
 * onSuccess receives the data only when the code is "M00000". Any other code fails with 1001, a
 * thrown error with 1002, and a null or empty string with 1003.
 */
package zenvolor;

import android.text.TextUtils;

import com.brarivio.galronex.mcommon.utils.AppLog;
import com.android.volley.Response;
import com.ralnetor.zenvolor.net.request.Request;

import org.json.JSONObject;

public class RequestResponseListener implements Response.Listener<String> {
    final Request request;

    public RequestResponseListener(Request request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String result) {
        AppLog.d("Request", "result = " + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string for a missing key, so a missing code leads to
                // failure 1001.
                request.setResultCode(jsonObject.optString("RESULT_CODE"));
                request.setResultMsg(jsonObject.optString("RESULT_MSG"));
                request.setResultData(jsonObject.optString("RESULT_DATA"));
                if ("M00000".equals(request.getResultCode())) {
                    AppLog.e("Request", "mResultData=" + request.getResultData());
                    request.onSuccess(request.getResultData());
                } else {
                    request.onFailure(1001, request.getResultMsg());
                }
            } catch (Throwable e) {
                // Because Throwable is caught, an exception thrown from onSuccess or onFailure
                // inside the try is also reported as 1002.
                request.onFailure(1002, e.getMessage());
            }
        } else {
            request.onFailure(1003, "result is empty");
        }
    }

}
