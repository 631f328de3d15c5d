/*
 * Volley JSON-object request whose constructors each hand their arguments to JsonObjectRequest and
 * then install the same retry policy, so every request built through this class makes one attempt
 * with a 20-second timeout. It also reports its body content type as bare application/json, with
 * no charset parameter.
 */
package com.brarivio.galronex.mcommon.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 请求基类
 *
 */
public class BaseJsonObjectRequest extends JsonObjectRequest {


    public BaseJsonObjectRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);

        // DefaultRetryPolicy(timeoutMs, maxNumRetries, backoffMultiplier): a retry count of 0
        // means a timeout or error goes straight to errorListener, and the backoff multiplier
        // never applies. The four constructors below repeat this call and must be kept in step.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    public BaseJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    public BaseJsonObjectRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    public BaseJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    public BaseJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Every request from this class sends this Content-Type header, whichever constructor built
     * it.
     */
    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
