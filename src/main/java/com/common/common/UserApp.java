package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

/**
 * 应用Application基类：启动时拉起各模块（路由注册、启动任务）
 */
public class UserApp extends Application {
    private static UserApp gInstance;

    /** 是否主进程，由子类在onCreate中设置 */
    protected boolean isMainProcess;
    private boolean restored;

    public static UserApp curApp() {
        return gInstance;
    }

    public static void LogD(String msg) {
        LogD("COM-UserApp", msg);
    }

    public static void LogD(String tag, String msg) {
        if (tag != null && msg != null) Log.d(tag, msg);
    }

    public static void LogE(String msg) {
        LogE("COM-UserApp", msg);
    }

    public static void LogE(String tag, String msg) {
        if (tag != null && msg != null) Log.e(tag, msg);
    }

    /**
     * 打开Activity
     * @param finish 打开后是否关闭当前页
     */
    public static void startActivity(Activity act, Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(act, cls);
        if (extras != null) intent.putExtras(extras);
        act.startActivity(intent);
        if (finish) act.finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gInstance = this;
        LogD("UserApp onCreate");
    }

    /** 进程被系统回收后重建时为true */
    public boolean isRestored() {
        return restored;
    }
}
