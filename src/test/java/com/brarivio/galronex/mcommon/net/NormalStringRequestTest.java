/*
 * Tests NormalStringRequest and BaseJsonObjectRequest against a local JDK HttpServer started fresh
 * for each test. The server logs every request into seen and answers 200 with "reply to " plus the
 * body, or 500 with "broken" on the path /fail. Callback tests pump the Robolectric main looper
 * through waitFor, because Volley delivers answers there. Blocking calls run on another thread
 * through offMainThread while the main looper keeps turning.
 */
package com.brarivio.galronex.mcommon.net;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import zenvolor.StringErrorListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NormalStringRequestTest {

    private HttpServer server;
    private String base;
    /** What each request brought: method, header "token", content type and body. */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing header reads as null, so a request without headers is logged as "GET null
            // null ".
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("token")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] reply = (fail ? "broken" : "reply to " + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private NormalStringRequest request(String path) {
        // Every request under test carries the header token=t1 and the single parameter q=42.
        return new NormalStringRequest(base + path, map("token", "t1"), map("q", "42"));
    }

    /** Runs the main looper, where Volley answers, until the condition holds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 200 rounds of 10 ms looper time plus 10 ms real sleep, about 4 seconds of
        // wall time, because the server answers on real threads.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.call());
    }

    /** Runs a blocking call off the main thread, as on a device. */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // Waiting through waitFor rather than task.get keeps the main looper turning while the
        // other thread blocks.
        waitFor(task::isDone);
        return task.get();
    }

    /**
     * Records the last body or failure code; failCode stays 0 until fail is called, which is the
     * condition the tests poll for.
     */
    private static class Answer implements NormalStringRequest.IResponse {
        String response;
        int failCode;

        @Override
        public void response(String response) {
            this.response = response;
        }

        @Override
        public void fail(int errorCode, String msg) {
            failCode = errorCode;
        }
    }

    @Test
    public void requestPostsHeadersAndParamsAndHandsTheBodyBack() throws Exception {
        Answer answer = new Answer();
        request("/ok").request(answer);
        waitFor(() -> answer.response != null);
        // The form body is each key=value followed by &, so a single parameter gives "q=42&".
        assertEquals("reply to q=42&", answer.response);
        assertTrue(seen.get(0), seen.get(0).startsWith("POST t1 application/x-www-form-urlencoded"));
    }

    @Test
    public void requestReportsAnHttpErrorAsFailure() throws Exception {
        Answer answer = new Answer();
        request("/fail").request(answer);
        waitFor(() -> answer.failCode != 0);
        // A 500 reply reaches fail with code 1003; the timeout and refused-connection tests expect
        // the same code.
        assertEquals(1003, answer.failCode);
    }

    @Test
    public void stringErrorListenerReportsATimeoutAsFailure() {
        Answer answer = new Answer();
        NormalStringRequest request = request("/ok");
        // Set by hand because the listener is driven directly, without request() having been
        // called.
        request.mRespone = answer;
        new StringErrorListener(request).onErrorResponse(new TimeoutError());
        assertEquals(1003, answer.failCode);
    }

    @Test
    public void requestSynBlocksForTheAnswer() throws Exception {
        Answer answer = new Answer();
        offMainThread(() -> {
            request("/ok").requestSyn(answer);
            return null;
        });
        assertEquals("reply to q=42&", answer.response);
    }

    @Test
    public void requestSynReportsARefusedConnection() throws Exception {
        Answer answer = new Answer();
        // Stopping the server first makes the connection be refused.
        server.stop(0);
        offMainThread(() -> {
            request("/ok").requestSyn(answer);
            return null;
        });
        assertEquals(1003, answer.failCode);
    }

    @Test
    public void requestSynGetSendsAPlainGet() throws Exception {
        assertEquals("reply to ", offMainThread(() -> request("/ok").requestSynGet()));
        assertEquals("GET null null ", seen.get(0));
        // A 500 reply makes requestSynGet return null rather than the body.
        assertNull(offMainThread(() -> request("/fail").requestSynGet()));
    }

    @Test
    public void requestSynPostSendsParamsWithoutHeaders() throws Exception {
        assertEquals("reply to q=42&", offMainThread(() -> request("/ok").requestSynPost()));
        // The body is the same as with request(), but the token header is absent.
        assertTrue(seen.get(0), seen.get(0).startsWith("POST null application/x-www-form-urlencoded"));
    }

    @Test
    public void baseJsonObjectRequestSendsJsonOnceWithoutRetry() throws Exception {
        List<String> errors = new ArrayList<>();
        BaseJsonObjectRequest request = new BaseJsonObjectRequest(Request.Method.POST, base + "/fail",
                new JSONObject("{\"a\":1}"), response -> { }, error -> errors.add("" + error));
        VolleyWrapper.execute(request);
        waitFor(() -> !errors.isEmpty());
        // A single logged request after the error shows that the failed POST was not retried.
        assertEquals(1, seen.size());
        assertEquals("POST null application/json {\"a\":1}", seen.get(0));
        // The policy keeps a 20-second timeout and zero retries after the failure.
        assertEquals(20000, request.getRetryPolicy().getCurrentTimeout());
        assertEquals(0, request.getRetryPolicy().getCurrentRetryCount());
    }
}
