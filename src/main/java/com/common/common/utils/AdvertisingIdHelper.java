/*
 * Obtains the device advertising ID by binding to the Google Play services identifier service and
 * calling its binder interface by hand, then caches the ID in shared preferences and a static
 * field. fetchGaidAsync loads the stored value and runs fetchGaid on an SDK thread pool. fetchGaid
 * checks that the Play Store package is installed, binds, and blocks on AdServiceConnection until
 * the binder arrives. It then reads the ID and the limit-tracking flag through AdvertisingIdProxy,
 * stores and reports the ID, and unbinds. The finished flag and adIdInfo make later calls return
 * the first outcome without binding again.
 */
package com.common.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.common.common.AppType;
import com.common.common.UserAppHelper;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.statistic.StatisticHelper;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdHelper {
    private static volatile AdvertisingIdHelper instance;
    private Context appContext;
    /**
     * Set once a fetch has completed or the Play Store check has failed; from then on fetchGaid
     * returns adIdInfo without retrying, which is null in the failure case.
     */
    private boolean finished = false;
    private AdIdInfo adIdInfo = null;
    /**
     * Shared by all callers: filled from storage in fetchGaidAsync and replaced in storeValue when
     * a fetched ID differs from the stored one.
     */
    private static String gaid;

    private AdvertisingIdHelper(Context context) {
        this.appContext = context;
    }

    /**
     * Reads the value kept under the prefix plus name, e.g. name "gaid" reads key
     * IDS_INFO_FETCHED_gaid; an empty name returns null without touching storage.
     */
    public static String loadStoredValue(String name) {
        if (!TextUtils.isEmpty(name)) {
            String preName = "IDS_INFO_FETCHED_" + name;
            return SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), preName, null);
        }
        return null;
    }

    public static void storeValue(String name, String value) {
        if (value != null && !TextUtils.isEmpty(name)) {
            String preName = "IDS_INFO_FETCHED_" + name;
            String temp = SharedPreferencesUtil.getInstance()
                    .getString(UserAppHelper.curApp(), preName, null);
            // Writes only when nothing is stored yet or the value changed, so storing the same ID
            // again leaves both the preference and the static field untouched.
            if (TextUtils.isEmpty(temp) || !temp.equals(value)) {
                LogUtil.logDev("满足" + name + "存储条件");
                gaid = value;
                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), preName, value);
            }
        }
    }

    public static AdvertisingIdHelper getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdHelper.class) {
                if (instance == null) {
                    instance = new AdvertisingIdHelper(UserAppHelper.curApp());
                }
            }
        }
        return instance;
    }

    public String getGaid() {
        // The cached ID is exposed only when the privacy check allows collecting user info;
        // otherwise null is returned even if an ID is cached.
        if (DevicePermissionHelper.isAllowCollectUserInfoNorLogError2()) {
            return gaid;
        }
        return null;
    }

    public void fetchGaidAsync(){
        //先从本地加载一遍
        gaid = loadStoredValue("gaid");
        ThreadPoolManager.getInstance(AppType.SDK.name).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdHelper.this.fetchGaid(UserAppHelper.curApp());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public AdIdInfo fetchGaid(Context context) throws Exception {
        if (finished) {
            return adIdInfo;
        }
        // The binder arrives through onServiceConnected on the main thread while takeBinder blocks
        // waiting for it, so a call on the main thread would wait forever; it is rejected instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            UserAppHelper.LogD("COM-AdvertisingId", "Cannot be called from the main thread");
            throw new IllegalStateException("Cannot be called from the main thread");
        } else {
            try {
                // Throws when the Play Store package is absent; finished is set before rethrowing,
                // so later calls return null at once.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                finished = true;
                UserAppHelper.LogD("COM-AdvertisingId", "未找到:com.android.vending");
                throw e;
            }

            UserAppHelper.LogD("COM-AdvertisingId", "开始获取GAID");
            final long startFetchTs = System.currentTimeMillis();
            AdvertisingIdHelper.AdServiceConnection connection = new AdvertisingIdHelper.AdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");

            // Flag 1 is Context.BIND_AUTO_CREATE; a false return means the service could not be
            // bound and nothing needs unbinding.
            if (!context.bindService(intent, connection, 1)) {
                throw new IOException("Google Play connection failed");
            }

            try {
                AdvertisingIdHelper.AdvertisingIdProxy binder = new AdvertisingIdHelper.AdvertisingIdProxy(connection.takeBinder());
                adIdInfo = new AdvertisingIdHelper.AdIdInfo(binder.getId(), binder.isLimitAdTrackingEnabled(true));
                finished = true;
                String value = adIdInfo.getId2();
                storeValue("gaid", value);
                StatisticHelper.reportOnInfoChange("gaid", value);
                UserAppHelper.LogD("COM-AdvertisingId", "获取GAID完成，GAID:" + adIdInfo.getId2() + ", limitAdTrackingEnabled:" + adIdInfo.isLimitAdTracking() + ",耗时:" + (System.currentTimeMillis()-startFetchTs));
                return adIdInfo;
            } finally {
                // Runs after a successful bind whether the transactions return or throw, so the
                // connection is released on every path.
                context.unbindService(connection);
            }
        }
    }

    public static final class AdIdInfo {
        private final String id;
        private final boolean limitAdTracking;

        AdIdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId2() {
            return this.id;
        }

        public boolean isLimitAdTracking() {
            return this.limitAdTracking;
        }
    }

    /**
     * Passes the service binder from the main-thread connection callback to the waiting fetch
     * thread through a one-slot blocking queue.
     */
    private static final class AdServiceConnection implements ServiceConnection {
        boolean bound = false;
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue(1);

        public AdServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Allowed once per connection: a second call throws IllegalStateException, and the first
         * blocks until onServiceConnected has queued the binder.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                return this.queue.take();
            }
        }
    }

    /**
     * Binder client for the identifier service: each call writes the interface token, transacts
     * with a fixed code and reads the reply.
     */
    private static final class AdvertisingIdProxy implements IInterface {
        private IBinder remote;

        public AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
                // The token must match the descriptor the remote side checks; readException below
                // rethrows any exception the service reported before the string is read.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return result;
        }

        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean is sent as 1 or 0, and any nonzero int in the reply is read back as
                // true.
                data.writeInt(paramBoolean ? 1 : 0);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                result = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }

            return result;
        }
    }
}
