/*
 * States of a download task; only the pending state is defined.
 */
package com.common.net.filedownload;

/**
 * 下载状态
 */
public enum DownloadStatus {
    DOWNLOAD_PENDING
}
