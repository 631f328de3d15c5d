/*
 * Runnable that, when run, logs the progress value given at construction and passes it to
 * onProgress on the request's listener. If there is no listener, the value is only logged.
 */
package zenvolor;

import com.brarivio.galronex.mcommon.net.DownloadRequest;
import com.brarivio.galronex.mcommon.utils.AppLog;

public class  DownloadProgressRunner implements Runnable {
    final DownloadRequest request;
    final int progress;

    public DownloadProgressRunner(DownloadRequest request,int progress){
        this.request = request;
        this.progress = progress;
    }

    public void run() {
        AppLog.d("DownloadRequest", "progress:" + progress);
        // The listener is fetched a second time for the call.
        if(DownloadRequest.getListener(request)!=null) {
            DownloadRequest.getListener(request).onProgress(progress);
        }
    }
}
