/*
 * A page to which ActManager forwards the events of a hosted Activity, one method per event. Each
 * method takes the event's own arguments plus a Task to run for it. Lifecycle and result events
 * use Task<Object> and return nothing. Key, touch and motion events use Task<Boolean> and return a
 * boolean, matching the Activity callbacks they mirror, which report whether the event was
 * handled. Create and restore also pass the saved Bundle along.
 */
package com.common.common.act.v2.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.common.common.act.v2.contract.Task;

/**
 * {@link com.common.common.act.v2.ActManager}把托管Activity的事件转给的页面
 */
public interface BasePage {
    Activity getAct();

    void setCreateListener(Bundle savedInstanceState, Task<Object> task);

    void setStartListener(Task<Object> task);

    void setRestartListener(Task<Object> task);

    void setResumeListener(Task<Object> task);

    void setPauseListener(int code, Task<Object> task);

    void setStopListener(Task<Object> task);

    void setDestroyListener(Task<Object> task);

    void setNewIntentListener(Intent intent, Task<Object> task);

    void setSaveStateListener(Task<Object> task);

    void setRestoreStateListener(Bundle savedInstanceState, Task<Object> task);

    void setConfigListener(Configuration configuration, Task<Object> task);

    void setActivityResultListener(int requestCode, int resultCode, Intent intent, Task<Object> task);

    void setPermissionResultListener(int requestCode, String[] permissions, int[] grantResults, Task<Object> task);

    void setTrimMemoryListener(int level, Task<Object> task);

    void setLowMemoryListener(Task<Object> task);

    void setBackPressedListener(Task<Object> task);

    /**
     * The boolean return travels back to the Activity's onKeyDown, so it decides whether the
     * system goes on to handle the key.
     */
    boolean setKeyDownListener(int keyCode, KeyEvent event, Task<Boolean> task);

    boolean setKeyUpListener(int keyCode, KeyEvent event, Task<Boolean> task);

    boolean setTouchListener(MotionEvent event, Task<Boolean> task);

    boolean setMotionListener(MotionEvent event, Task<Boolean> task);

    boolean setGenericMotionListener(MotionEvent event, Task<Boolean> task);
}
