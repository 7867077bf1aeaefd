/*
 * Singleton whose ActivityLifecycleCallbacks, obtained through getLifecycleCallbacks, must be
 * registered with the Application before it sees any events. It counts started activities. On 0→1
 * it marks the app as in the foreground, and on 1→0 as in the background. Each change is pushed to
 * OnlineTimeAgent, StatisticHelper2 and DevicePermissionHelper, and then to the listeners:
 * onSuccess for foreground, onFailure for background. It also keeps the created activities, newest
 * first, and measures how long the app stayed in the background.
 */
package com.common.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.common.common.ActionCallback;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.statistic.StatisticHelper2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用于监听App前后台切换，简化生命周期注册
 *
 */
public class ActivityStack {

    /**
     * This is the context from the first getInstance call, and it is used for statistics calls.
     */
    private Context appContext;

    /**
     * It is incremented after the foreground check and decremented before the background check, so
     * only the 0→1 and 1→0 transitions fire events.
     */
    private int startedActivityCount;
    private static ActivityStack instance;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Listeners are kept in a HashSet, so a callback added twice is notified once, and
     * notification order is unspecified.
     */
    private Set<ActionCallback> listeners = new HashSet<>();

    /**
     * Index 0 is the most recently created activity, not necessarily the one most recently
     * resumed.
     */
    private List<Activity> activities = new ArrayList<>();
    /**
     * 当前app前后台状态
     */
    private boolean inBackground = true;

    private ActivityStack(Context context) {
        appContext = context;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityCreated");
                reportActivityEvent(activity, "act_onCreate");
                if (activities != null) {
                    // Inserting at index 0 is what lets getTopActivity return the newest created
                    // activity.
                    activities.add(0, activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityStarted");
                // The check runs before the increment, so only the first started activity triggers
                // the foreground work.
                if (startedActivityCount == 0) {

                    LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    inBackground = false; // 切换到前台
                    // It is computed before listeners run, so they can read the new
                    // getBackgroundDuration. On the first start, backgroundStartTime is 0 and
                    // nothing is computed.
                    computeBackgroundDuration();
                    OnlineTimeAgent.instance().inReFront();// 统计onlineTime
                    StatisticHelper2.onEnterForeground(appContext); // 进入前台
                    DevicePermissionHelper.setAppEnterBackgroundState2(false);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (ActionCallback listener : listeners) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityResumed");
                reportActivityEvent(activity, "act_onResume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityPaused");
                reportActivityEvent(activity, "act_onPause");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityStopped");
                // The decrement happens first, so the stop of the last started activity brings the
                // count to 0 and triggers the background work.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    inBackground = true;// 切换到后台
                    // This start time is read by computeBackgroundDuration on the next 0→1
                    // transition.
                    recordBackgroundStart();
                    OnlineTimeAgent.instance().inBackground();// 统计onlineTime
                    StatisticHelper2.onEnterBackground(appContext);// 进入后台
                    DevicePermissionHelper.setAppEnterBackgroundState2(true);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (ActionCallback listener : listeners) {
                            if (listener != null) {
                                // onFailure here signals that the app went to the background.
                                listener.onFailure();
                            }
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", activity.getClass().getName() + ", onActivityDestroyed");
                if (activities != null) {
                    // The activity is removed by equality.
                    activities.remove(activity);
                }
            }
        };
    }

    /**
     * The context passed on the first call is kept, and contexts passed on later calls are
     * ignored.
     */
    public static ActivityStack getInstance(Context context) {
        LogUtil.logDebug("COM-ActivityLifecycleCallbackUtils", "getInstance");
        if (instance == null) {
            instance = new ActivityStack(context);
        }
        return instance;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Callbacks are held until the process ends. Nothing shown removes them.
     */
    public void addListener(ActionCallback actionCallback) {
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(actionCallback);
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * Holds the most recent background gap in milliseconds. Each gap replaces the previous value
     * rather than adding to it.
     */
    private static int backgroundDuration;
    private long backgroundStartTime = 0;

    private void recordBackgroundStart() {
        LogUtil.logDev("开始后台时长累计计算");
        backgroundStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Example: the app goes to background at elapsedRealtime 10000 and returns at 15500, giving
     * 5500 ms. A negative difference is clamped to 0, and the long is narrowed to int.
     */
    private void computeBackgroundDuration() {
        if (backgroundStartTime > 0) {
            long duration = SystemClock.elapsedRealtime() - backgroundStartTime;
            LogUtil.logDev("结束后台时长累计计算后台时间：" + duration);
            if (duration < 0) {
                duration = 0;
            }
            backgroundDuration = (int) duration;
        }
    }

    public int getBackgroundDuration() {
        return backgroundDuration;
    }

    /**
     * Returns null when no activity has been created or all have been destroyed.
     */
    public Activity getTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            return activities.get(0);
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by callers affect getTopActivity.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    private void reportActivityEvent(Activity activity, String activityEvent) {
    }
}
