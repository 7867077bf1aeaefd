/*
 * Helpers for download tasks: the default save folder under the app cache, and a task id derived
 * from URL and path.
 */
package com.common.net.filedownload;

import android.content.Context;

import java.io.File;

public class DownloadUtils {

    /**
     * 默认下载目录：应用缓存目录下的 download
     */
    public static String defaultPath(Context context) {
        return new File(context.getCacheDir(), "download").getAbsolutePath();
    }

    /**
     * 由下载链接和保存路径生成下载id，同一链接保存到同一位置时id相同
     */
    public static int generateId(String url, String path, boolean pathAsDirectory) {
        // The directory flag adds a suffix: url "u" and path "p" give the hash of "u|p" as a file
        // and of "u|p|dir" as a folder.
        return (url + "|" + path + (pathAsDirectory ? "|dir" : "")).hashCode();
    }
}
