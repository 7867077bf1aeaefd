/*
 * Describes a download task: getters for its URL, save path, file name, headers, tag, id and
 * status, plus setters that each return a DownloadTask.
 */
package com.common.net.filedownload;

import java.util.HashMap;

/**
 * 下载任务接口
 */
public interface BaseDownloadTaskIml {

    DownloadStatus getDownloadStatus();

    String getFilename();

    HashMap<String, String> getHeaders();

    int getId();

    String getPath();

    String getTag();

    String getUrl();

    boolean isPathAsDirectory();

    DownloadTask addHeader(String name, String value);

    DownloadTask setFileName(String filename);

    DownloadTask setTag(String tag);

    DownloadTask setPath(String path);

    DownloadTask setPath(String path, boolean pathAsDirectory);
}
