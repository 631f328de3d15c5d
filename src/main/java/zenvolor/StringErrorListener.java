package zenvolor;

import com.brarivio.galronex.mcommon.net.NormalStringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StringErrorListener implements Response.ErrorListener{
    final NormalStringRequest request;

    public StringErrorListener(NormalStringRequest r){
        request=r;
    }

    /**
     * Only errors that carry a networkResponse are reported, using its HTTP status code. Errors
     * without one reach no callback.
     */
    public void onErrorResponse(VolleyError error){
        if (error.networkResponse != null && request.mRespone != null) {
            request.mRespone.fail(error.networkResponse.statusCode, error.getMessage());
        }
    }
}
