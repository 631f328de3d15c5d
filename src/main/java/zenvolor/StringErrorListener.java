package zenvolor;

import com.brarivio.galronex.mcommon.net.NormalStringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StringErrorListener implements Response.ErrorListener{
    final NormalStringRequest request;

    public StringErrorListener(NormalStringRequest request){
        this.request = request;
    }

    /**
     * An error that carries a networkResponse is reported with its HTTP status code; one without,
     * such as a timeout, with 1003.
     */
    public void onErrorResponse(VolleyError error){
        if (request.mRespone != null) {
            request.mRespone.fail(error.networkResponse != null ? error.networkResponse.statusCode : 1003, error.getMessage());
        }
    }
}
