/*
 * Sends user-info records for each named instance one at a time from a background thread. submit
 * appends a record to that instance's pending list, trims the list to the newest
 * getUploadBatchSize records, and starts an upload run. A run sends the oldest record first and
 * removes it only after RemoteService returns. A disallowed network or a failed send ends the run
 * and schedules one delayed retry.
 */
package com.common.newstatistic;

import android.content.Context;

import com.common.net.log.Logger2;
import com.common.newstatistic.utils.RemoteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 用户属性上报：提交的数据在后台线程上逐条交给RemoteService发送；
 * 发送失败的数据等待getUploadInterval毫秒后重发，最多保留getUploadBatchSize条。
 */
class UploadManager {
    private static final String LOGTAG = "NDStatistic.UploadManager";
    /**
     * One manager per application context.
     */
    private static final Map<Context, UploadManager> instances = new HashMap<>();

    private final Context context;
    /**
     * Single thread, so an immediate run and a timer run never upload at the same time.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, List<JSONObject>> pending = new HashMap<>();
    private final Map<String, ScheduledFuture<?>> timers = new HashMap<>();

    static UploadManager getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            UploadManager manager = instances.get(appContext);
            if (manager == null) {
                manager = new UploadManager(appContext);
                instances.put(appContext, manager);
            }
            return manager;
        }
    }

    UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    protected boolean shouldAutoUpload() {
        return false;
    }

    protected void onUploadTriggered() {
    }

    protected int getUploadBatchSize() {
        // The most records kept per instance; older ones are dropped beyond it.
        return 5;
    }

    protected int getUploadInterval() {
        return 60000;
    }

    protected RemoteService getRemoteService() {
        // Returns null here, so uploadPending logs and returns unless a subclass supplies the
        // service.
        return null;
    }

    /**
     * @param force 为true时不检查网络类型
     */
    void submit(JSONObject data, final String instanceName, final boolean force) {
        synchronized (pending) {
            List<JSONObject> list = pending.get(instanceName);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(instanceName, list);
            }
            list.add(data);
            // With a cap of 5, a sixth submit drops the first record; the max keeps at least the
            // newest record when the cap is 0 or less.
            while (list.size() > Math.max(1, getUploadBatchSize())) {
                list.remove(0);
            }
        }
        // force applies only to this run; retries from scheduleUpload always check the network.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                uploadPending(instanceName, force);
            }
        });
    }

    void scheduleUpload(final String instanceName) {
        synchronized (timers) {
            ScheduledFuture<?> timer = timers.get(instanceName);
            // Only one delayed retry per instance; later requests reuse the one already waiting.
            if (timer != null && !timer.isDone()) {
                return;
            }
            timers.put(instanceName, worker.schedule(new Runnable() {
                @Override
                public void run() {
                    uploadPending(instanceName, false);
                }
            }, getUploadInterval(), TimeUnit.MILLISECONDS));
        }
    }

    private void uploadPending(String instanceName, boolean force) {
        NDUserInfoConfig config = NDUserInfoConfig.getInstanceSafely(context, instanceName);
        RemoteService remoteService = getRemoteService();
        // This path schedules no retry, so the records wait until the next submit.
        if (config == null || remoteService == null) {
            Logger2.error(LOGTAG, "No config or remote service to upload user info");
            return;
        }
        while (true) {
            JSONObject data;
            synchronized (pending) {
                List<JSONObject> list = pending.get(instanceName);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The record is read but left in the list, so a failure keeps it for the retry.
                data = list.get(0);
            }
            // The network is checked before every record, so a change in the middle of a run stops
            // the loop.
            String networkType = SystemInformation.getInstance(context).getNetworkType();
            if (!force && !config.isNetworkAllowed(networkType)) {
                scheduleUpload(instanceName);
                return;
            }
            try {
                String response = remoteService.send(config.getBaseUrl(), data.toString(), true, config.getSslSocketFactory());
                Logger2.info(LOGTAG, "Upload user info, response: " + response);
            } catch (Exception e) {
                Logger2.error(LOGTAG, "Upload user info fail: " + e);
                scheduleUpload(instanceName);
                return;
            }
            synchronized (pending) {
                // remove drops this exact object; if submit trimmed it during the send, nothing is
                // removed.
                pending.get(instanceName).remove(data);
            }
        }
    }
}
