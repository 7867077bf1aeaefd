/*
 * Runs a third-party login through PayManagerHelper and handles a failure on the current activity.
 * startLogin can lay a touch-blocking view over the activity, closes any earlier retry dialog, and
 * then starts the login with its own failure listener. If that view was requested, a failure shows
 * a dialog whose retry button calls reLogin(true), which goes back into startLogin, and whose exit
 * button ends the process. Otherwise the failure goes to the caller's callback. The singleton
 * keeps the overlay and the dialog from one attempt to the next.
 */
package com.common.common.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.PayManagerHelper;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.LogUtil;

/**
 * 通用登陆流程
 */
public class LoginFlow {
    private static LoginFlow instance;

    /**
     * Reads AppLoginType from config, with 0x1e (30) as the default. When the app version type
     * contains HIDDEN_LOGIN_BTN, any value above 2 becomes 0: for example the default 30 becomes
     * 0, while 1 or 2 stay as they are.
     */
    public static int getLoginType(Context act) {
        String verTypeConfig = UserAppHelper.getAppVerType();
        int loginType = ConfigHelper.getInt("AppLoginType", 0x1e);
        if (verTypeConfig.contains("HIDDEN_LOGIN_BTN")) {
            if (loginType > 2) {
                loginType = 0;
            }
        }
        return loginType;
    }

    /**
     * Double-checked creation. The outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building an instance.
     */
    public static LoginFlow getInstance() {
        if (instance == null) {
            synchronized (LoginFlow.class) {
                if (instance == null) {
                    instance = new LoginFlow();
                }
            }
        }
        return instance;
    }

    private LoginFlow() {
    }

    /**
     * Overlay whose touch listener returns true, so it consumes every touch and the activity
     * underneath can't be used while login runs.
     */
    private View placeholderView;

    /**
     * Retry dialog from the last failure. It is kept so that the next attempt, or the next
     * failure, can dismiss it before showing anything new.
     */
    private AlertDialog loginDialog;

    private void log(String msg) {
        LogUtil.log("COM-Login", msg);
    }

    /**
     * 再次登陆
     */
    public void reLogin(boolean showPlaceholder) {
        startLogin(showPlaceholder, null);
    }

    public void startLogin(boolean showPlaceholder, LoginCallback callback) {
        log("reLoginThirdSDK");
        final Activity act = ActManager.getInstance().getCurrent().getAct();
        // The overlay is added only when none exists yet, it was asked for, and the activity is
        // still alive, so repeated retries don't stack views. The -1 sizes below are MATCH_PARENT.
        if (null == placeholderView
                && showPlaceholder
                && act != null
                && !act.isFinishing()) {
            placeholderView = new View(act);
            placeholderView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            act.addContentView(placeholderView, new LinearLayout.LayoutParams(-1, -1));
        }
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        final LoginCallback n = callback;
        PayManagerHelper.getInstance().thirdUserLogin(new LoginCallback() {
            @Override
            public void onLoginFailed(int errCode, String msg) {
                log("onLoginFailed");
                if (null != loginDialog && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                // With the overlay up, the user can act only through the dialog, so the failure is
                // handled here and the caller's callback is skipped. Without the overlay, the
                // failure goes to the callback if one was given.
                if (showPlaceholder) {
                    if (null != act && !act.isFinishing()) {
                        Resources activityRes = act.getResources();
                        // Texts are looked up by name in the activity's own package at run time,
                        // so the host app supplies them.
                        int ltId = activityRes.getIdentifier("login_title", "string", act.getPackageName());
                        String lt = act.getString(ltId);
                        int lhId = activityRes.getIdentifier("login_hint", "string", act.getPackageName());
                        String lh = act.getString(lhId);
                        int lagId = activityRes.getIdentifier("login_again", "string", act.getPackageName());
                        String lag = act.getString(lagId);
                        int exId = activityRes.getIdentifier("exit_app", "string", act.getPackageName());
                        String ex = act.getString(exId);
                        int lfhId = activityRes.getIdentifier("login_failed_hint", "string", act.getPackageName());
                        String lfh = act.getString(lfhId);
                        AlertDialog.Builder dialogBuilder;
                        // API 21 and later use the Material light alert theme; older versions use
                        // the default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialogBuilder = new AlertDialog.Builder(act, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            dialogBuilder = new AlertDialog.Builder(act);
                        }
                        dialogBuilder.setTitle(lt)
                                .setMessage(lh)
                                .setPositiveButton(lag, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        reLogin(true);
                                    }
                                })
                                .setNegativeButton(ex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        CrashReporter.getInstance().showShortToast(act, lfh);
                                        // Posting with no delay lets the click handling return and
                                        // the toast be queued before the activity finishes and the
                                        // process is killed.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                act.finish();
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                                System.exit(0);
                                            }
                                        }, 0);
                                    }
                                });
                        // The dialog can't be cancelled, so back or a tap outside won't close it
                        // and the user must choose retry or exit.
                        dialogBuilder.setCancelable(false);
                        loginDialog = dialogBuilder.create();
                        loginDialog.show();
                    }
                } else {
                    if (null != n) {
                        n.onLoginFailed(errCode, msg);
                    }
                }
            }
        });
    }
}
