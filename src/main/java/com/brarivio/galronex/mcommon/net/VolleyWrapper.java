/*
 * Queues every request on one lazily built Volley queue shared by the whole process.
 */
package com.brarivio.galronex.mcommon.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * One shared, started Volley queue, without a response cache.
 */
public class VolleyWrapper {

    private static RequestQueue queue;

    /**
     * Synchronized so that concurrent first calls build and start only one queue; with no cache,
     * every request goes to the network.
     */
    public static synchronized void execute(Request request) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(request);
    }
}
