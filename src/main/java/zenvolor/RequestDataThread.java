/*
 * Background thread for one list-demo request. It sleeps 800 ms, checks connectivity through
 * ConnectivityManager, then posts -1 or -3 to the activity's handler, which handles the result on
 * its own looper.
 */
package zenvolor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sample.LrecycleViewTestActivity;

/**
 * Stands for a page request of the list demo: after a short wait it tells the activity's handler
 * that the page is there (message -1), or, when the device has no connected network, that the
 * request failed (message -3).
 */
public class RequestDataThread extends Thread {
    final LrecycleViewTestActivity activity;

    public RequestDataThread(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            // An interrupt during the wait ends the thread without sending any message, so the
            // handler never hears of that request.
            return;
        }
        // getActiveNetworkInfo returns null when no network is active, and the null check below
        // turns that case into -3.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        LrecycleViewTestActivity.getHandler(activity).sendEmptyMessage(network != null && network.isConnected() ? -1 : -3);
    }
}
