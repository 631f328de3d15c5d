/*
 * Turns a Volley error into request.onFailure. It reports the HTTP status code and message when a
 * response exists; any error without one, not only a timeout, becomes code 1004.
 */
package zenvolor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnetor.zenvolor.net.request.Request;

public class RequestErrorListener implements Response.ErrorListener {
    final Request request;

    public RequestErrorListener(Request request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            request.onFailure(error.networkResponse.statusCode, error.getMessage());
        } else {
            request.onFailure(1004, "timeout error");
        }
    }
}
