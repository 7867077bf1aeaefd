package com.common.net.filedownload;

public class DownloadListener {

    /**
     * 下载错误回调
     * @param task 当前 DownloadTask
     * @param error 错误信息
     */
    public void onError(DownloadTask task, String error) {
        // Throws NullPointerException unless a subclass overrides it.
        throw null;
    }


}
