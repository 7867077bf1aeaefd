/*
 * Runs each ad SDK's start-up at most once per manager. Listeners that arrive while a start is
 * running are queued and all answered when the subclass calls OnInitSuccess or OnInitFaile.
 * Listeners that arrive after a success are answered at once. A failure leaves the manager
 * uninitialised, so the next initSDK tries again.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告 SDK 初始化管理基类：只初始化一次，初始化期间的请求排队，完成后统一回调
 */
public abstract class BaseInitManager {
    protected String TAG = "BaseInitManager ";
    //初始化用的 appId
    protected String FIRSTID = "";
    protected String initErrorMsg = "";
    private boolean isInit = false;
    private boolean isIniting = false;
    private final List<InitListener> listeners = new ArrayList<>();

    public void initSDK(Context context, String appId, InitListener listener) {
        synchronized (this) {
            if (isInit) {
                if (listener != null) {
                    listener.onInitSucceed("");
                }
                return;
            }
            // The listener is queued before the in-progress check, so callers that join a running
            // start still get the result.
            if (listener != null) {
                listeners.add(listener);
            }
            if (isIniting) {
                return;
            }
            isIniting = true;
            FIRSTID = appId;
        }
        AdsTestUtil.LogDByDebug(TAG + "initSDK appId : " + appId);
        // Runs outside the lock. A subclass that reports at once, such as one calling
        // OnInitSuccess directly, answers the queued listeners on this thread before initSDK
        // returns.
        initPlatforSDK(context);
    }

    public boolean isInit() {
        return isInit;
    }

    public abstract void initPlatforSDK(Context context);

    public void updatePrivacyStates() {
    }

    public void OnInitSuccess(Object result) {
        List<InitListener> waiting;
        synchronized (this) {
            isInit = true;
            isIniting = false;
            // The queue is copied and cleared under the lock and the listeners are called outside
            // it. A listener that calls initSDK again sees isInit true and is answered at once.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        AdsTestUtil.LogDByDebug(TAG + "init success");
        updatePrivacyStates();
        for (InitListener listener : waiting) {
            listener.onInitSucceed(result);
        }
    }

    public void OnInitFaile(Object error) {
        List<InitListener> waiting;
        synchronized (this) {
            // isInit stays false, so the next initSDK starts a fresh attempt and may store a
            // different FIRSTID.
            isIniting = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        AdsTestUtil.LogDByDebug(TAG + "init fail : " + error + " " + initErrorMsg);
        for (InitListener listener : waiting) {
            listener.onInitFail(error);
        }
    }

    public interface InitListener {
        void onInitSucceed(Object result);

        void onInitFail(Object error);
    }
}
