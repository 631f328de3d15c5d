/*
 * Runnable that, when run, passes the request, URL and save path fixed at construction to
 * DownloadRequest.startDownload, and does nothing else.
 */
package zenvolor;

import com.brarivio.galronex.mcommon.net.DownloadRequest;

public class  DownloadFinishRunner implements Runnable{
    final DownloadRequest request;
    final String url;
    final String savePath;

    public DownloadFinishRunner(DownloadRequest request,String url, String savePath){
        this.request = request;
        this.url = url;
        this.savePath = savePath;
    }

    public void run() {
        DownloadRequest.startDownload(request,url, savePath);
    }
}
