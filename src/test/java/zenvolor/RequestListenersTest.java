/*
 * Feeds RequestResponseListener and RequestErrorListener canned bodies and Volley errors, and
 * checks what a Request subclass receives. Only RESULT_CODE M00000 reaches onSuccess, with
 * RESULT_DATA passed as JSON text. Everything else reaches onFailure with a code: 1001 for another
 * RESULT_CODE (its RESULT_MSG kept), 1002 for a body that isn't JSON, and 1003 for an empty body.
 * For errors, the code is the HTTP status when a response exists and 1004 otherwise.
 */
package zenvolor;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralnetor.zenvolor.net.request.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RequestListenersTest {

    /** A request that records what its listeners hand it. */
    private static class Probe extends Request {
        String data;
        /**
         * Keeps the last value. code stays 0 when onFailure was never called.
         */
        int code;

        @Override
        protected String getHostUrl() {
            return null;
        }

        @Override
        public JSONObject getParamsJson() {
            return null;
        }

        @Override
        public void onSuccess(String json) {
            data = json;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
        }
    }

    private static Probe answer(String body) {
        Probe probe = new Probe();
        new RequestResponseListener(probe).onResponse(body);
        return probe;
    }

    @Test
    public void onlyM00000HandsTheDataOn() {
        Probe ok = answer("{\"RESULT_CODE\":\"M00000\",\"RESULT_MSG\":\"ok\",\"RESULT_DATA\":{\"a\":1}}");
        assertEquals("{\"a\":1}", ok.data);
        assertEquals(0, ok.code);
        Probe refused = answer("{\"RESULT_CODE\":\"M00001\",\"RESULT_MSG\":\"no\"}");
        assertNull(refused.data);
        assertEquals(1001, refused.code);
        // getResultMsg gives back the RESULT_MSG the listener stored on the request.
        assertEquals("no", refused.getResultMsg());
        assertEquals(1002, answer("<html>").code);
        assertEquals(1003, answer("").code);
    }

    @Test
    public void errorsReportTheHttpStatusOr1004() {
        Probe probe = new Probe();
        // The error carries a response with status 503 and an empty body and headers, so the
        // status itself is the failure code.
        new RequestErrorListener(probe).onErrorResponse(new VolleyError(
                new NetworkResponse(503, new byte[0], Collections.<String, String>emptyMap(), false)));
        assertEquals(503, probe.code);
        // A TimeoutError made this way has no network response, so there is no status and 1004
        // replaces the earlier 503 on the same probe.
        new RequestErrorListener(probe).onErrorResponse(new TimeoutError());
        assertEquals(1004, probe.code);
    }
}
