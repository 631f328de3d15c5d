/*
 * Wraps a Volley string request to one fixed URL with optional headers and params. request
 * enqueues it and reports the outcome through an IResponse callback. The three blocking variants
 * enqueue it and wait up to 20 seconds on a RequestFuture. requestSyn reports failures as code
 * 1003, while requestSynGet and requestSynPost log them and return null.
 */
package com.brarivio.galronex.mcommon.net;

import android.text.TextUtils;

import com.brarivio.galronex.mcommon.utils.AppLog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NormalStringRequest {

    private String url;
    /**
     * Raw maps are handed unchanged to StringPostRequest. Either map may be null.
     */
    private Map headers;
    private Map params;
    public NormalStringRequest(String url, Map headers, Map params) {
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public void request(IResponse response){
        // The replies go to this call's callback, even when a later call on the same object has
        // replaced the shared field before they arrive.
        mRespone = response;
        final IResponse callback = response;
        try {

            StringPostRequest request = new StringPostRequest(url, headers,params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A null or empty body is dropped: neither response nor fail is
                            // called.
                            if (!TextUtils.isEmpty(response) && callback != null) {
                                callback.response(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (callback != null) {
                                // Every Volley error is reported with code 1003 and the error's
                                // message, which may be null.
                                callback.fail(1003, error.getMessage());
                            }
                        }
                    });
            VolleyWrapper.execute(request);
        } catch (Throwable throwable) {
            AppLog.e("Request", "" + throwable);
        }
    }

    public interface IResponse {
        void response(String response);
        void fail(int errorCode,String msg);
    }

    /**
     * Holds the callback from the most recent request or requestSyn call.
     */
    public IResponse mRespone;

    /**
     * Blocks the calling thread until the reply arrives or 20 seconds pass.
     */
    public void requestSyn(IResponse response){
        mRespone = response;
        try {
            RequestFuture<String> requestFuture = RequestFuture.newFuture();
            StringPostRequest stringRequest = new StringPostRequest(url,headers,params,requestFuture,requestFuture);
            VolleyWrapper.execute(stringRequest);

            // A timeout throws TimeoutException and a Volley error surfaces as ExecutionException.
            // Both land in the catch below as fail(1003, ...).
            String body = requestFuture.get(20,TimeUnit.SECONDS);
            // An empty body, as in the asynchronous path, produces no callback at all.
            if(!TextUtils.isEmpty(body) && response != null) {
                response.response(body);
            }

        } catch (Throwable throwable) {
            AppLog.e("Request", "" + throwable);
            if(response != null){
                response.fail(1003,throwable.getMessage());
            }
        }
    }


    public String requestSynGet(){
        String body = null;
        try {
            RequestFuture<String> requestFuture = RequestFuture.newFuture();
            // The GET form sends neither the headers nor the params given to the constructor.
            StringPostRequest stringRequest = new StringPostRequest(Request.Method.GET, url, requestFuture,requestFuture);
            VolleyWrapper.execute(stringRequest);

            body = requestFuture.get(20,TimeUnit.SECONDS);
            // An empty body and any failure both return null, so callers cannot tell them apart.
            if(!TextUtils.isEmpty(body) ) {
                return body;
            }

        } catch (Throwable throwable) {
            AppLog.e("Request", "" + throwable);

        }
        return null;
    }

    public String requestSynPost(){
        String body = null;
        try {
            RequestFuture<String> requestFuture = RequestFuture.newFuture();
            // Params are posted without the stored headers, which are passed as null here.
            StringPostRequest stringRequest = new StringPostRequest(url, null,params,requestFuture,requestFuture);
            VolleyWrapper.execute(stringRequest);

            body = requestFuture.get(20,TimeUnit.SECONDS);
            if(!TextUtils.isEmpty(body) ) {
                return body;
            }

        } catch (Throwable throwable) {
            AppLog.e("Request", "" + throwable);
        }
        return null;
    }

}
