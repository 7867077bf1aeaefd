/*
 * Hands out one process-wide cached thread pool whose threads come from NamedThreadFactory under
 * the name ThreadUtilsThreadPool. The singleton and the executor are both created lazily on first
 * request without locking.
 */
package com.common.common.utils;

import com.common.common.AppType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private static String sdkName = "COM-sdk";
    private static String appName = "common";
    private static java.util.concurrent.ExecutorService executor = null;

    private ThreadPoolManager(String appName) {
        this.appName = appName;
    }

    /**
     * appType only picks the name on the first call; later calls return the existing instance
     * whatever they pass, and a null appType throws NullPointerException.
     */
    public static ThreadPoolManager getInstance(String appType) {
        String realAppName = appName;
        if (appType.equals(AppType.SDK.name)) {
            realAppName = sdkName;
        }
        if (instance == null) {
            instance = new ThreadPoolManager(realAppName);
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            // A cached pool creates threads on demand and reuses idle ones, so tasks do not queue
            // behind each other.
            executor = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadUtilsThreadPool"));
        }
        return executor;
    }
}
