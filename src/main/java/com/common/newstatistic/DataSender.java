/*
 * Queues analytics events per token and sends them in batches from one background thread. enqueue
 * either flushes at once when the queue reaches the batch size or starts one delayed flush;
 * sendNow always flushes, and sendDebug skips the queue. Each send checks the token's config and
 * network, wraps the batch with TimeCalibrator's extra data, and events leave the queue only after
 * RemoteService returns.
 */
package com.common.newstatistic;

import android.content.Context;

import com.common.net.log.Logger2;
import com.common.newstatistic.utils.JsonMerger;
import com.common.newstatistic.utils.RemoteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件发送：按token缓存事件，攒够一批或到了发送间隔时，连同公共参数(TimeCalibrator的extra数据)
 * 一起交给RemoteService发送；发送失败的事件留在队列里，下一个间隔再发。
 * 所有发送在一个后台线程上依次进行。
 */
class DataSender {
    private static final String LOGTAG = "NDStatistic.DataSender";
    /**
     * One sender per application context, so all callers in the process share the same queues and
     * worker thread.
     */
    private static final Map<Context, DataSender> instances = new HashMap<>();

    private final Context context;
    /**
     * The single thread runs flushes, timers and debug sends one after another, so two batches are
     * never sent at once.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, List<JSONObject>> queues = new HashMap<>();
    private final Map<String, ScheduledFuture<?>> timers = new HashMap<>();

    static DataSender getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            DataSender sender = instances.get(appContext);
            if (sender == null) {
                sender = new DataSender(appContext);
                instances.put(appContext, sender);
            }
            return sender;
        }
    }

    DataSender(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 发送间隔（毫秒）
     */
    protected int getNetworkType(String token) {
        // Used as the delay in scheduleFlush; it falls back to 60000 ms when the token has no
        // config.
        NDConfig config = NDConfig.getInstanceOrNull(context, token);
        return config == null ? 60000 : config.getFlushInterval();
    }

    /**
     * 每次发送的事件条数，队列攒够这么多条时立即发送
     */
    protected int getFlushInterval(String token) {
        // Used both as the size that triggers an immediate flush and as the batch size in
        // sendQueued; it falls back to 20 without a config.
        NDConfig config = NDConfig.getInstanceOrNull(context, token);
        return config == null ? 20 : config.getBatchSize();
    }

    protected RemoteService getRemoteService() {
        // Returns null here, so send logs an error and keeps events queued unless a subclass
        // supplies the service.
        return null;
    }

    /**
     * Debug模式：单条事件立即发送，不进入队列
     */
    void sendDebug(final JSONObject data, final String token) {
        // A failed debug send is not retried, since the event never entered the queue.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> one = new ArrayList<>();
                one.add(data);
                send(one, token);
            }
        });
    }

    void sendNow(JSONObject data, String token) {
        add(data, token);
        flush(token);
    }

    void enqueue(JSONObject data, String token) {
        int size = add(data, token);
        // With a batch size of 20, the 20th queued event flushes at once; events 1 to 19 only
        // start the timer.
        if (size >= getFlushInterval(token)) {
            flush(token);
        } else {
            scheduleFlush(token);
        }
    }

    void flush(final String token) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                sendQueued(token);
            }
        });
    }

    /**
     * 等待已提交的发送完成，最多等待timeoutMs毫秒
     */
    void awaitIdle(long timeoutMs) {
        try {
            // The empty task runs after every task already queued on the single thread, so its
            // completion means those sends are done; timers not yet due are not waited for.
            Future<?> done = worker.submit(new Runnable() {
                @Override
                public void run() {
                }
            });
            done.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger2.warn(LOGTAG, "Wait for sending fail: " + e);
        }
    }

    private int add(JSONObject data, String token) {
        synchronized (queues) {
            List<JSONObject> queue = queues.get(token);
            if (queue == null) {
                queue = new ArrayList<>();
                queues.put(token, queue);
            }
            queue.add(data);
            return queue.size();
        }
    }

    private void scheduleFlush(final String token) {
        synchronized (timers) {
            ScheduledFuture<?> timer = timers.get(token);
            // A waiting timer already covers this token, so later events ride on it instead of
            // resetting the delay.
            if (timer != null && !timer.isDone()) {
                return;
            }
            timers.put(token, worker.schedule(new Runnable() {
                @Override
                public void run() {
                    sendQueued(token);
                }
            }, getNetworkType(token), TimeUnit.MILLISECONDS));
        }
    }

    /**
     * 在后台线程上按批发送队列里的事件，直到队列为空或发送失败
     */
    private void sendQueued(String token) {
        while (true) {
            List<JSONObject> batch;
            synchronized (queues) {
                List<JSONObject> queue = queues.get(token);
                if (queue == null || queue.isEmpty()) {
                    return;
                }
                // With 45 queued events and a batch size of 20, the loop sends 20, then 20, then
                // 5; the max keeps a batch of at least one if the size is 0 or less.
                int size = Math.max(1, Math.min(queue.size(), getFlushInterval(token)));
                // The copy lets the send run outside the lock while enqueue keeps appending to the
                // live queue.
                batch = new ArrayList<>(queue.subList(0, size));
            }
            if (!send(batch, token)) {
                // 留在队列里，下一个间隔再发
                scheduleFlush(token);
                return;
            }
            synchronized (queues) {
                // Only the sent objects are removed; events added during the send stay for the
                // next loop.
                queues.get(token).removeAll(batch);
            }
        }
    }

    private boolean send(List<JSONObject> batch, String token) {
        NDConfig config = NDConfig.getInstanceOrNull(context, token);
        if (config == null || !config.isActive() || !config.isSendEnabled()) {
            Logger2.debug(LOGTAG, "Sending is disabled, keep " + batch.size() + " events");
            return false;
        }
        String networkType = SystemInformation.getInstance(context).getNetworkType();
        if (!config.isNetworkAllowed(networkType)) {
            Logger2.debug(LOGTAG, "Network " + networkType + " is not allowed, keep " + batch.size() + " events");
            return false;
        }
        RemoteService remoteService = getRemoteService();
        if (remoteService == null) {
            Logger2.error(LOGTAG, "No remote service to send events");
            return false;
        }
        try {
            JSONObject body = new JSONObject();
            // Extra-data keys go at the top level of the body and the events go under "data",
            // which replaces any "data" key from the extra data.
            JsonMerger.merge(TimeCalibrator.getInstance().getExtraData(), body);
            body.put("data", new JSONArray(batch));
            String response = remoteService.send(config.getServerUrl(), body.toString(), false, config.getSslSocketFactory());
            Logger2.debug(LOGTAG, "Send " + batch.size() + " events, response: " + response);
            return true;
        } catch (Exception e) {
            Logger2.error(LOGTAG, "Send events fail: " + e);
            return false;
        }
    }
}
