/*
 * At most once per context, registers a JVM shutdown hook that flushes every NDAnalyticsSDK
 * instance and then waits for DataSender's queued work, for no longer than the timeout from
 * MetaDataConfig.
 */
package com.common.newstatistic;

import android.content.Context;

import com.common.net.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全退出：进程退出前发送已缓存的事件，最多等待配置的超时时间。
 * 由manifest meta-data com.common.NDStatistics.EnableQuitSafely开启（默认关闭）。
 */
class NDQuitSafelyService {
    private static final String TAG = "NDStatistic.NDQuitSafelyService";
    /**
     * Keyed by the context exactly as given, not by its application context.
     */
    private static final Map<Context, NDQuitSafelyService> instances = new HashMap<>();

    private final Context context;
    private boolean started;

    private NDQuitSafelyService(Context context) {
        this.context = context;
    }

    static NDQuitSafelyService getInstance(Context context) {
        synchronized (instances) {
            NDQuitSafelyService service = instances.get(context);
            if (service == null) {
                service = new NDQuitSafelyService(context);
                instances.put(context, service);
            }
            return service;
        }
    }

    synchronized void start() {
        final MetaDataConfig metaDataConfig = MetaDataConfig.getInstance(context);
        // When quit-safely is off, started stays false, so a later start reads the config again.
        if (started || !metaDataConfig.isQuitSafelyEnabled()) {
            return;
        }
        started = true;
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "App quit, flush cached events");
                NDAnalyticsSDK.forEachInstance(new NDAnalyticsSDK.SdkVisitor() {
                    @Override
                    public void visit(NDAnalyticsSDK instance) {
                        instance.flush();
                    }
                });
                // DataSender.getInstance looks up the sender by this context's application
                // context, so the wait is on that shared sender's worker.
                DataSender.getInstance(context).awaitIdle(metaDataConfig.getQuitSafelyTimeout());
            }
        }, "NDQuitSafely"));
    }
}
