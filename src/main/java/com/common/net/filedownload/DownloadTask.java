/*
 * Describes one file download: URL, file name, save path, request headers, tag and status, set
 * through chained setters that return the task itself. The constructor takes the file name from
 * the text after the last slash of the URL and the default directory from the Context stored in
 * DownloadManager. getId computes an identifier lazily from the URL and save path and caches it,
 * so later path or name changes do not alter an id that was already read.
 */
package com.common.net.filedownload;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.net.log.Logger2;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 下载任务信息类
 */
@Keep
public class DownloadTask implements BaseDownloadTaskIml, Serializable {

    public static final String TAG = "FileDownloader-DownloadTask";

    /**
     * Stays 0 until getId first computes it, and 0 is also what getId returns when there is no
     * URL.
     */
    private int mId;//下载id
    private String mUrl = null;
    private String mFilename;
    private String mPath;
    private String mTag;//下载标签
    /**
     * True means mPath is a directory and mFilename is appended to form the save path; false means
     * mPath is already the full file path.
     */
    private boolean mPathAsDirectory = true;

    private HashMap<String, String> mHeaderMap;

    private DownloadListener mListener;

    private DownloadStatus mDownloadStatus = DownloadStatus.DOWNLOAD_PENDING;


    public DownloadTask(String url) {
        // A null or empty URL leaves mUrl, mFilename and mPath null, and getId then returns 0 for
        // this task.
        if (TextUtils.isEmpty(url)) {
            if (mListener != null) {
                mListener.onError(this, "下载链接不能为空");
            } else {
                Logger2.error(TAG, "下载链接不能为空");
            }
            return;
        }
        mUrl = url;
        // Example: for a/b/file.apk the last slash is found and the name becomes file.apk; a URL
        // with no slash gives index -1, so the whole URL is kept as the name.
        mFilename = url.substring(url.lastIndexOf("/")+1);
        mPath = DownloadUtils.defaultPath(DownloadManager.appContext);
    }
    
    @Override
    public DownloadStatus getDownloadStatus() {
        return mDownloadStatus;
    }

    @Override
    public String getFilename() {
        return mFilename;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return mHeaderMap;
    }

    @Override
    public int getId() {
        if (TextUtils.isEmpty(mUrl))
            return 0;
        if (mId != 0)
            return mId;

        String savePath = mPath;
        // Example: path /data/dl with name x.zip gives /data/dl/x.zip; when the path is not a
        // directory it is used unchanged.
        if (mPathAsDirectory)
            savePath = savePath + File.separator + mFilename;

        mId = DownloadUtils.generateId(mUrl, savePath, mPathAsDirectory);
        return mId;
    }

    protected DownloadListener getListener(){
        return mListener;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isPathAsDirectory() {
        return mPathAsDirectory;
    }

    protected void setDownloadStatus(DownloadStatus downloadStatus){
        mDownloadStatus = downloadStatus;
    }

    @Override
    public DownloadTask addHeader(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            Logger2.error(TAG, "key 不能为空");
            return this;
        }
        if (TextUtils.isEmpty(value)) {
            Logger2.error(TAG, "value 不能为空");
            return this;
        }

        // The map is created on the first valid header, so getHeaders returns null until one is
        // added; a repeated name overwrites the earlier value.
        if (mHeaderMap == null) {
            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(name, value);
        return this;
    }

    @Override
    public DownloadTask setFileName(String filename) {
        if (!TextUtils.isEmpty(filename))
            mFilename = filename;
        return this;
    }

    @Override
    public DownloadTask setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    @Override
    public DownloadTask setPath(String path) {
        // The one-argument form treats the path as a full file path, not a directory.
        return setPath(path, false);
    }

    @Override
    public DownloadTask setPath(String path, boolean pathAsDirectory) {
        if (!TextUtils.isEmpty(path)) {
            mPath = path;
            mPathAsDirectory = pathAsDirectory;
            // Example: setPath("/sdcard/a/b.bin", false) sets the file name to b.bin, replacing
            // any earlier setFileName; an empty path changes nothing at all.
            if (!pathAsDirectory) {
                File file = new File(mPath);
                mFilename = file.getName();
            }
        }
        return this;
    }

    protected void setListener(DownloadListener listener){
    }




}
