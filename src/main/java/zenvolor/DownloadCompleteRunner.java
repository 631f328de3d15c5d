/*
 * Runnable that, when run, logs the success flag given at construction and passes it to onComplete
 * on the request's listener. If there is no listener, the flag is only logged.
 */
package zenvolor;

import com.brarivio.galronex.mcommon.net.DownloadRequest;
import com.brarivio.galronex.mcommon.utils.AppLog;

public class  DownloadCompleteRunner implements Runnable {
    final DownloadRequest request;
    final boolean success;

    public DownloadCompleteRunner(DownloadRequest request,boolean success){
        this.request = request;
        this.success = success;
    }

    public void run() {
        AppLog.d("DownloadRequest", "success:" + success);
        // The listener is fetched a second time for the call.
        if(DownloadRequest.getListener(request)!=null) {
            DownloadRequest.getListener(request).onComplete(success);
        }
    }
}
