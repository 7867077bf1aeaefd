/*
 * Stores a Context in a static field that DownloadTask reads for its default save path, so init
 * should run before any DownloadTask is created.
 */
package com.common.net.filedownload;

import android.content.Context;

import com.common.net.log.Logger2;

public class DownloadManager {

    public static Context appContext = null;

    /**
     * 确保在应用全局的Application中使用此方法初始化
     */
    public static void init(Context context){
        appContext = context;
        Logger2.info("FileDownloader-DownloadManager", "init  .>");
    }
}
