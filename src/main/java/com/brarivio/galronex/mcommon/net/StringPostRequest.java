/*
 * Extends Volley's StringRequest so that a caller hands over headers and form fields at
 * construction, and Volley reads them back through getHeaders and getParams when it sends the
 * request.
 */
package com.brarivio.galronex.mcommon.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that posts its params as a form with the given headers; either may be null.
 */
public class StringPostRequest extends StringRequest {

    private Map<String, String> headers;
    private Map<String, String> params;

    public StringPostRequest(String url, Map<String, String> headers, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.headers = headers;
        this.params = params;
    }

    /**
     * Leaves headers and params null, so Volley's default headers apply and, since null params
     * give no body, nothing is posted.
     */
    public StringPostRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null falls back to Volley's own default headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
