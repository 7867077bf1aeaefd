/*
 * Runs archive extraction from ZipUtils on a pooled background thread and reports the outcome
 * through a ZipCallback; the class is a lazily created singleton with no state of its own.
 */
package com.common.common.zipfile;

import android.text.TextUtils;

import com.common.common.utils.ThreadPoolManager;

public class ZipUtil {
    private static volatile ZipUtil instance;

    private ZipUtil(){}

    public static ZipUtil getInstance(){
        // Double-checked locking: the volatile field lets the unsynchronized first check see only
        // a fully built instance.
        if (instance == null) {
            synchronized (ZipUtil.class) {
                if (instance == null) {
                    instance = new ZipUtil();
                }
            }
        }

        return instance;
    }

    public void unzipAsync(final String path, final String outPath, final ZipCallback callback) {
        ThreadPoolManager.getInstance("").getExecutor().execute( new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(path)){
                        String result = "";
                        // Paths with the "@assets/" prefix are read from the app's packaged
                        // assets, and all others from the file system.
                        if (path.startsWith("@assets/")){
                            result = ZipUtils.unzipFromAssets(path, outPath);
                        }else{
                            result = ZipUtils.unzipFile(path, outPath);
                        }

                        // Runs on the pool thread, not the caller's; the callback must not be
                        // null.
                        callback.onSuccess(result);
                    }else{
                        callback.onFailure("zipPath is null");
                    }
                } catch (UnZipException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

}
