package zenvolor;

import com.brarivio.galronex.mcommon.net.DownloadRequest;

public class  DownloadFinishRunner implements Runnable{
    final DownloadRequest request;
    final String url;
    final String savePath;

    public DownloadFinishRunner(DownloadRequest r,String str, String str2){
        request=r;
        url=str;
        savePath=str2;
    }

    /**
     * Starts the download with the url and save path captured at construction.
     */
    public void run() {
        DownloadRequest.startDownload(request,url, savePath);
    }
}
