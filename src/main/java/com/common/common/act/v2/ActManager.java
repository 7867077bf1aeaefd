/*
 * Routes the callbacks of a hosting Activity to a page object and keeps track of registered page
 * wrappers. attach binds a fresh singleton to the Activity, and loadPages builds two page
 * templates by reflection from the host package, making the start template the current page. Each
 * forwarding method hands its arguments and a Task wrapping the Activity's default handling to the
 * matching setter on the current page, so none of them can work before attach. register records
 * wrappers weakly, and the lookup methods scan them newest first, telling game pages apart by
 * whether they implement HostContext.
 */
package com.common.common.act.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.common.common.UserAppHelper;
import com.common.common.act.v2.contract.ActivityMarker;
import com.common.common.act.v2.contract.ActivityProvider;
import com.common.common.act.v2.callback.HostContext;
import com.common.common.act.v2.contract.Task;
import com.common.common.act.v2.lifecycle.ActivityHooks;
import com.common.common.act.v2.page.BasePage;
import com.common.common.act.v2.lifecycle.GuardedActivity;
import com.common.common.act.v2.wrapper.ActWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActManager {

    /**
     * Replaced by each attach call, which drops earlier registrations, the host context and the
     * context reference.
     */
    private static ActManager instance;
    
    /**
     * startPage and gamePage are the same objects loaded in loadPages, seen through the interfaces
     * called on them. startPage is also compared by reference in onCreate.
     */
    private GuardedActivity startPage;
    private ActivityHooks gamePage;
    private BasePage currentPage;
    private Activity activity;
    /**
     * Held strongly and overwritten by each HostContext passed to register, so the last one
     * registered wins and stays reachable, while acts holds it only weakly.
     */
    private HostContext hostContext;
    /**
     * Weak so that the manager does not keep the provider alive. getContext yields null before
     * setContext and after the provider is collected.
     */
    private WeakReference<ActivityProvider> contextRef;
    /**
     * 已登记的页面（欢迎页、游戏页），按登记顺序
     */
    private final List<WeakReference<ActWrapper>> acts = new ArrayList<>();

    private ActManager() {

    }

    /**
     * Lazily creates a bare instance with no Activity or pages. currentPage is assigned only in
     * loadPages, so the forwarding methods need attach to have run first.
     */
    public static ActManager getInstance() {
        if (instance == null) {
            instance = new ActManager();
        }
        return instance;
    }

    /**
     * Called from the Activity's onCreate. The new instance loads its pages at once and throws if
     * either template cannot be built.
     */
    static void attach(Activity activity) {
        instance = new ActManager();
        instance.activity = activity;
        instance.loadPages();
    }

    /**
     * 登记一个页面。游戏页（{@link HostContext}）同时成为宿主上下文。
     */
    public void register(ActWrapper act) {
        acts.add(new WeakReference<>(act));
        if (act instanceof HostContext) {
            setHostContext((HostContext) act);
        }
    }

    /**
     * 最后登记且未销毁的页面
     */
    public ActWrapper getTopAct() {
        return findAct(null);
    }

    /**
     * 当前页面，即栈顶页面
     */
    public ActWrapper getCurrentAct() {
        return getTopAct();
    }

    public ActWrapper getCurrent() {
        return getTopAct();
    }

    /**
     * 最后登记且未销毁的游戏页
     */
    public ActWrapper getCurrentGameAct() {
        return findAct(true);
    }

    /**
     * 最后登记且未销毁的欢迎页（不是游戏页的页面）
     */
    public ActWrapper getWelcomeAct() {
        return findAct(false);
    }

    /**
     * 游戏页的Activity
     */
    public Activity getAct() {
        ActWrapper gameAct = getCurrentGameAct();
        return gameAct == null ? null : gameAct.getAct();
    }

    /**
     * Walks acts from the last entry back, skipping wrappers that were collected or whose Activity
     * is missing or destroyed. A null filter accepts any page, true wants a HostContext, and false
     * wants anything else. Example: acts holds welcome W, then game G. With G's Activity
     * destroyed, getTopAct returns W and getCurrentGameAct returns null.
     */
    private ActWrapper findAct(Boolean game) {
        for (int i = acts.size() - 1; i >= 0; i--) {
            ActWrapper act = acts.get(i).get();
            if (act == null || act.getAct() == null || act.getAct().isDestroyed()) {
                continue;
            }
            if (game == null || game == (act instanceof HostContext)) {
                return act;
            }
        }
        return null;
    }

    /**
     * Like every forwarding method here, this passes the arguments and the default-handling Task
     * to the current page. This class never runs the Task itself, so the page decides whether the
     * Activity's default runs.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Task<Object> defaultAction) {
        getCurrentPage().setPermissionResultListener(requestCode, permissions, grantResults, defaultAction);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState, Task<Object> defaultAction) {
        getCurrentPage().setRestoreStateListener(savedInstanceState, defaultAction);
    }


    public Activity getActivity() {
        return activity;
    }

    /**
     * Needs a no-argument constructor. The four caught failures are printed and turned into null,
     * which loadPages rejects.
     */
    BasePage instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (BasePage) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;

    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public void onResume(Task<Object> defaultAction) {
        getCurrentPage().setResumeListener(defaultAction);
    }


    public boolean dispatchTouchEvent(MotionEvent event, Task<Boolean> defaultAction) {
        return getCurrentPage().setTouchListener(event, defaultAction);
    }

    public void onTrimMemory(int level, Task<Object> defaultAction) {
        getCurrentPage().setTrimMemoryListener(level, defaultAction);
    }

    public void onLowMemory(Task<Object> defaultAction) {
        getCurrentPage().setLowMemoryListener(defaultAction);
    }

    public void loadPages() {
        // page templates are provided by the host app package and loaded by reflection
        String packageName = UserAppHelper.curApp().getPackageName();
        // Templates are named after the host package: com.example.app gives
        // com.example.app.StartAct and com.example.app.GameAct.
        BasePage startAct = instantiate(packageName + ".StartAct");
        BasePage gameAct = instantiate(packageName + ".GameAct");
        // A class of the wrong type fails here with ClassCastException. The null check below only
        // catches templates that could not be built.
        startPage = (GuardedActivity) startAct;
        gamePage = (ActivityHooks) gameAct;
        if (startPage == null || gamePage == null) {
            throw new RuntimeException("Act 页面模板加载异常，请联系平台开发");
        }
        startPage.setActivityMarker(new ActivityMarker() {
        });
        gamePage.setActivityMarker(new ActivityMarker() {
        });
        // Only this line assigns currentPage, so the start template receives every forwarded
        // callback.
        currentPage = startAct;
        // The game template gets onPostResume once, at load time, before any Activity callback is
        // forwarded.
        gamePage.onPostResume();
    }

    public void onPause(Task<Object> defaultAction) {
        getCurrentPage().setPauseListener(0, defaultAction);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event, Task<Boolean> defaultAction) {
        return getCurrentPage().setKeyUpListener(keyCode, event, defaultAction);
    }

    public void setContext(ActivityProvider context) {
        boolean isContext = context instanceof Context;
        contextRef = new WeakReference(context);
    }

    public void onSaveInstanceState(Bundle outState, Task<Object> defaultAction) {
        // Only the Task is passed on, so the bundle reaches the superclass solely through the Task
        // built by the caller.
        getCurrentPage().setSaveStateListener(defaultAction);
    }

    public ActivityProvider getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public void setHostContext(HostContext baseContext) {
        boolean isContext = baseContext instanceof Context;
        hostContext = baseContext;
    }

    public void onStart(Task<Object> defaultAction) {
        getCurrentPage().setStartListener(defaultAction);
    }

    public boolean onTouchEvent(MotionEvent event, Task<Boolean> defaultAction) {
        return getCurrentPage().setMotionListener(event, defaultAction);
    }

    /**
     * After a successful loadPages, gamePage is non-null and currentPage is startPage. The game
     * template's onPreCreate therefore runs before, and its onPostCreate after, the start page
     * handles creation.
     */
    public void onCreate(Bundle savedInstanceState, Task<Object> defaultAction) {
        if (gamePage != null) {
            if (getCurrentPage() == startPage) {
                gamePage.onPreCreate(savedInstanceState);
            }
        }

        getCurrentPage().setCreateListener(savedInstanceState, defaultAction);

        if (gamePage != null) {
            if (getCurrentPage() == startPage) {
                gamePage.onPostCreate(savedInstanceState);
            }
        }
    }

    public void onDestroy(Task<Object> defaultAction) {
        getCurrentPage().setDestroyListener(defaultAction);
    }

    public void onRestart(Task<Object> defaultAction) {
        getCurrentPage().setRestartListener(defaultAction);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event, Task<Boolean> defaultAction) {
        return getCurrentPage().setKeyDownListener(keyCode, event, defaultAction);
    }

    public void onStop(Task<Object> defaultAction) {
        getCurrentPage().setStopListener(defaultAction);
    }

    public void onNewIntent(Intent intent, Task<Object> defaultAction) {
        getCurrentPage().setNewIntentListener(intent, defaultAction);
    }

    public boolean onGenericMotionEvent(MotionEvent event, Task<Boolean> defaultAction) {
        return getCurrentPage().setGenericMotionListener(event, defaultAction);
    }

    public void onBackPressed(Task<Object> defaultAction) {
        getCurrentPage().setBackPressedListener(defaultAction);
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig, Task<Object> defaultAction) {
        getCurrentPage().setConfigListener(newConfig, defaultAction);
    }

    public BasePage getCurrentPage() {
        return currentPage;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Task<Object> defaultAction) {
        getCurrentPage().setActivityResultListener(requestCode, resultCode, data, defaultAction);
    }

}
