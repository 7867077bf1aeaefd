/*
 * Android service that hands every binding client the same DownloadBinder instance and logs its
 * create, destroy and unbind lifecycle events under one shared tag. It holds no download state of
 * its own.
 */
package com.common.net.filedownload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.common.net.log.Logger2;

public class DownloadService extends Service {

    /**
     * Created once per service instance and returned from every onBind call, so all bound clients
     * share one binder.
     */
    private final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

    }

    public DownloadService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info("FileDownloader-DownloadService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger2.info("FileDownloader-DownloadService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.info("FileDownloader-DownloadService", "onUnbind");
        // The superclass result decides whether onRebind is called when clients bind again later.
        return super.onUnbind(intent);
    }
}
