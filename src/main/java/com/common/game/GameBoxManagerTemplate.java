/*
 * Default game-box manager whose methods only log; getInstance prefers a GameBoxManager subclass
 * loaded by reflection.
 */
package com.common.game;

import android.app.Application;

import androidx.annotation.Keep;

import com.common.common.UserApp;

import java.lang.reflect.Method;

@Keep
public class GameBoxManagerTemplate {

    protected static final String TAG = "COM-GameBoxManager";

    public static GameBoxManagerTemplate getInstance() {
        try {
            // Any failure (class absent, no static getInstance, or a result of another type) falls
            // back to a fresh logging-only default; nothing is cached, so each call retries
            // reflection.
            Class<?> classType = Class.forName("com.common.third.manager.GameBoxManager");
            Method methodC = classType.getMethod("getInstance");
            Object boxManager = methodC.invoke(null);
            return (GameBoxManagerTemplate) boxManager;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GameBoxManagerTemplate();
    }

    public void initSDK(Application application) {
        UserApp.LogD(TAG, "initSDK");
    }

    public void launcherMiniGame(String appId, GameMarker marker) {
        UserApp.LogD(TAG, "launcherMiniGame:" + appId);
    }

}
