/*
 * Bridges a hosted Activity's lifecycle and input callbacks to Task objects supplied by the
 * caller. Almost every setter stores its Task in a field and then at once calls the matching
 * notify, handle or on...Internal method, which runs that stored Task. Registering and firing
 * therefore happen in one call, and each call replaces the Task stored before it. Some steps also
 * drive app-wide helpers: UserAppHelper saves, restores or resumes app info, and
 * BaseActivityHelper is told of resume and pause. The Activity is fetched through getAct, and the
 * create path ends by building a new BaseActivityHelper for it.
 */
package com.common.common.act.v2.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.act.v2.contract.ActivityMarker;
import com.common.common.act.v2.contract.Task;
import com.common.common.act.v2.page.BasePage;

/**
 * 抽象一个Activity的核心生命周期中处理过的各个事件
 *
 */
public abstract class ActivityHandler implements BasePage {
    /**
     * Stays null until initActivityHelper runs at the end of onStartCreate; each later call
     * replaces it with a new instance.
     */
    protected BaseActivityHelper activityHelper = null;
    /**
     * Each Task field below is written by a setter and read by one notify, handle or on...Internal
     * method; a reader called before its setter finds null and throws NullPointerException. Setter
     * and field names do not always line up, e.g. setPostCreateListener fills createListener and
     * setConfigChangeListener fills resumeListener.
     */
    private Task<Boolean> touchListener;
    private Task<Boolean> keyDownListener;
    private Task<Boolean> keyUpListener;
    private Task<Object> activityResultListener;
    private Task<Object> permissionResultListener;
    private Task<Object> configChangeListener;
    private Task<Object> newIntentListener;
    private Task<Object> resumeListener;
    private Task<Object> pauseListener;
    private Task<Object> stopListener;
    private Task<Object> createListener;
    private Task<Object> destroyListener;
    private Task<Object> startListener;
    private Task<Object> postCreateListener;
    private Task<Object> saveStateListener;
    private Task<Object> restoreListener;
    private Task<Object> resumeCallback;
    private Task<Object> restoreStateListener;
    private Task<Boolean> motionListener;
    private Task<Object> destroyCallback;
    private Task<Boolean> genericMotionResultListener;
    /**
     * Turned true by markStarted on the first onStartInternal; nothing in this class sets it back
     * to false.
     */
    protected boolean started = false;

    /**
     * 当前[被托管]的Activity
     *
     * @return [被托管]的Activity
     */
    public Activity getAct() {
        // Looked up from ActManager on every call rather than stored, so it returns whatever
        // Activity the manager has at that moment.
        return ActManager.getInstance().getActivity();
    }

    /**
     * [激活]该事件
     */
    public void notifyStop() {
        // pauseListener, resumeListener and createListener are run by their notify methods. They
        // are filled in by setPauseListener, setResumeListener and setPostCreateListener.
        stopListener.getValue();
    }

    /**
     * [激活]该事件
     */
    public void notifyPause(int code) {
        // The code argument is not passed on, so pause handling is the same for every value.
        onPauseInternal();
    }

    /**
     * [激活]该事件
     */
    public void notifyResume() {
        // Runs whichever Task was last stored in resumeListener, whether it came from
        // setResumeListener or setConfigChangeListener.
        resumeListener.getValue();
    }

    /**
     * [激活]该事件
     */
    public void notifyNewIntent() {
        // Runs createListener, which only setPostCreateListener fills.
        createListener.getValue();
    }

    /**
     * 结束当前[被托管]的Activity
     */
    public void finishActivity() {
        getAct().finish();

    }

    /**
     * 是否处理了按键事件
     *
     * @return 是否处理了按键事件
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // keyCode and event are not used; the result is the Boolean the Task returns, and a null
        // Boolean throws NullPointerException when unboxed to boolean.
        return keyDownListener.getValue();
    }

    /**
     * 是否处理了按键事件
     *
     * @return 是否处理了按键事件
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Same rule as handleKeyDown: the stored Task alone decides the result.
        return keyUpListener.getValue();
    }

    /**
     * 是否处理了触控事件
     *
     * @return 是否处理了触控事件
     */
    public boolean dispatchTouch(MotionEvent event) {
        // The MotionEvent is not used; the stored Task alone decides whether the touch counts as
        // handled.
        return touchListener.getValue();
    }

    /**
     * [控制反转]
     */
    protected void onInitialize() {
        // onPostInit runs first, so a subclass override sees activityHelper still null or holding
        // the previous instance.
        onPostInit();
        initActivityHelper();
    }

    /**
     * [控制反转] 初始化{@link BaseActivityHelper}
     */
    public void initActivityHelper() {
        activityHelper = new BaseActivityHelper();
        // Bound to whatever Activity ActManager holds at this moment.
        activityHelper.init(getAct());
    }

    protected void notifyDestroy() {
        destroyListener.getValue();
    }

    public void setSaveStateListener(Task<Object> saveStateListener) {
        this.saveStateListener = saveStateListener;
        // Triggers the save at once; app info is written before the Task runs.
        onSaveInternal();
    }

    public void setStartListener(Task<Object> startListener) {
        this.startListener = startListener;
        onStartInternal();
    }

    public void setCreateListener(Bundle savedInstanceState, Task<Object> taskObj) {
        // The Task is kept in postCreateListener, and the whole create sequence runs right away.
        this.postCreateListener = taskObj;
        onStartCreate(savedInstanceState);
    }

    public void onStartCreate(Bundle savedInstanceState) {
        // With a non-null Bundle, app info is restored before the Task and helper setup; with
        // null, only those two steps run.
        if (savedInstanceState != null) {
            UserAppHelper.getInstance().restoreAppInfo();
        }
        // The Task runs before onInitialize, so it cannot rely on activityHelper from this pass.
        postCreateListener.getValue();
        onInitialize();
    }

    public boolean setKeyDownListener(int keyCode, KeyEvent event, Task<Boolean> keyDownListener) {
        this.keyDownListener = keyDownListener;
        // Returns the Task's result directly, so the caller can pass it on as the handled flag.
        return handleKeyDown(keyCode, event);
    }

    public void setPostCreateListener(Task<Object> noneListener) {
        this.createListener = noneListener;
        // Runs the new Task at once through notifyNewIntent.
        notifyNewIntent();
    }

    public boolean setKeyUpListener(int keyCode, KeyEvent event, Task<Boolean> keyUpListener) {
        this.keyUpListener = keyUpListener;
        return handleKeyUp(keyCode, event);
    }

    public boolean setTouchListener(MotionEvent ev, Task<Boolean> touchListener) {
        this.touchListener = touchListener;
        return dispatchTouch(ev);
    }

    public void setPermissionResultListener(int keyCode, @NonNull String[] permissions, @NonNull int[] grantResults, Task<Object> permissionCallback) {
        this.permissionResultListener = permissionCallback;
        onPermissionResultInternal(keyCode, permissions, grantResults);
    }

    public void setConfigListener(@NonNull Configuration configuration, Task<Object> configCallback) {
        this.configChangeListener = configCallback;
        onConfigChangedInternal(configuration);
    }

    public void setNewIntentListener(Intent intent, Task<Object> newIntentListener) {
        this.newIntentListener = newIntentListener;
        onNewIntentInternal(intent);
    }

    public void setActivityResultListener(final int requestCode, final int resultCode, final Intent intent, Task<Object> activityResultListener) {
        this.activityResultListener = activityResultListener;
        onActivityResultInternal(requestCode, resultCode, intent);
    }

    public void setResumeListener(Task<Object> resumeListener) {
        this.resumeListener = resumeListener;
        // Runs the new Task at once.
        notifyResume();
    }

    public boolean setGenericMotionListener(MotionEvent event, Task<Boolean> genericMotionResultListener) {
        this.genericMotionResultListener = genericMotionResultListener;
        return handleGenericMotion(event);
    }

    public boolean setMotionListener(MotionEvent event, Task<Boolean> motionListener) {
        this.motionListener = motionListener;
        return handleMotion(event);
    }

    /**
     * 结束当前[被托管]的Activity
     */
    public void finishAct() {
        // Delegates so that an override of finishActivity, such as the finishBlocked check in
        // GuardedActivity, also applies here.
        finishActivity();
    }

    public boolean handleGenericMotion(MotionEvent motionEvent) {
        // The MotionEvent is ignored; a null Boolean from the Task throws when unboxed.
        return genericMotionResultListener.getValue();
    }

    public boolean handleMotion(MotionEvent motionEvent) {
        return motionListener.getValue();
    }

    /**
     * Empty body: the marker is neither stored nor used here.
     */
    public void setActivityMarker(final ActivityMarker mark) {
    }

    /**
     * 初始化时、创建{@link BaseActivityHelper}之前执行的方法
     */
    public void onPostInit() {
    }

    protected void onActivityResultInternal(final int keyCode, final int resultCode, final Intent data) {
        activityResultListener.getValue();
    }

    public void onPermissionResultInternal(int keyCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionResultListener.getValue();
    }

    protected void onNewIntentInternal(Intent tempIntent) {
        newIntentListener.getValue();
    }

    public void onConfigChangedInternal(@NonNull Configuration newConfig) {
        configChangeListener.getValue();
    }

    protected void onPauseInternal() {
        pauseListener.getValue();
        // The Task runs before BaseActivityHelper is told of the pause.
        BaseActivityHelper.onPause(getAct());
    }

    protected void onStartInternal() {
        // Order: the start Task, then UserAppHelper and BaseActivityHelper resume with the current
        // Activity; markStarted is called only while started is still false, i.e. on the first
        // pass.
        startListener.getValue();
        UserAppHelper.getInstance().onResume(getAct());
        BaseActivityHelper.onResume(getAct());
        if (!started) {
            markStarted();
        }
    }

    protected void restoreStateInternal(Bundle savedInstanceState) {
        // The Task runs before app info is restored, the reverse of the order in onSaveInternal.
        restoreStateListener.getValue();
        UserAppHelper.getInstance().restoreAppInfo();
    }

    public void setDestroyCallback(Task<Object> destroyCallback) {
        this.destroyCallback = destroyCallback;
        onDestroyInternal();
    }

    protected void onDestroyInternal() {
        // Runs the Task stored by setDestroyCallback, which is separate from destroyListener used
        // by notifyDestroy.
        destroyCallback.getValue();
    }

    public void setPauseListener(int code, Task<Object> pauseListener) {
        this.pauseListener = pauseListener;
        notifyPause(code);
    }

    protected void onSaveInternal() {
        // App info is saved before the Task runs, so the Task sees it already written.
        UserAppHelper.getInstance().saveAppInfo();
        saveStateListener.getValue();
    }

    public void markStarted() {
        started = true;
    }

    protected void onRestoreInternal(Bundle savedInstanceState) {
        restoreListener.getValue();
    }

    public void setConfigChangeListener(Task<Object> noneListener) {
        // Stores into resumeListener and runs it via notifyResume, replacing any Task set by
        // setResumeListener.
        this.resumeListener = noneListener;
        notifyResume();
    }

    public void setRestoreStateListener(Bundle savedInstanceState, Task<Object> taskObj) {
        restoreStateListener = taskObj;
        restoreStateInternal(savedInstanceState);
    }

    public void setRestoreListener(Bundle savedInstanceState, Task<Object> noneListener) {
        restoreListener = noneListener;
        onRestoreInternal(savedInstanceState);
    }

    public void setDestroyListener(Task<Object> destroyListener) {
        this.destroyListener = destroyListener;
        notifyDestroy();
    }

    public void setStopListener(Task<Object> stopCallback) {
        stopListener = stopCallback;
        notifyStop();
    }

    public void setRestartListener(Task<Object> restartListener) {
        // This and the next three setters keep no reference: the Task runs once and is dropped.
        restartListener.getValue();
    }

    public void setBackPressedListener(Task<Object> backPressedListener) {
        backPressedListener.getValue();
    }

    public void setTrimMemoryListener(int level, Task<Object> trimMemoryListener) {
        // level is not used; every level runs the Task the same way.
        trimMemoryListener.getValue();
    }

    public void setLowMemoryListener(Task<Object> lowMemoryListener) {
        lowMemoryListener.getValue();
    }
}
