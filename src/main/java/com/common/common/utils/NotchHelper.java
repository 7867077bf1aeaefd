/*
 * Reads the top display cutout inset of an Activity's window. Each getInstance call wraps the
 * given context in a new object. getCutout returns null below Android P, for a non-Activity
 * context, or before the window has insets, and every public method turns that null into a height
 * of 0. getNotchInfo reports the same height as JSON.
 */
package com.common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刘海屏（DisplayCutout，Android P及以上）信息
 */
public class NotchHelper {
    private final Context context;

    private NotchHelper(Context context) {
        this.context = context;
    }

    public static NotchHelper getInstance(Context context) {
        return new NotchHelper(context);
    }

    private DisplayCutout getCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        // getRootWindowInsets is null until the decor view is attached, so a call made too early
        // reads 0.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /** 刘海高度（px），无刘海为0 */
    public int getNotchHeight() {
        DisplayCutout cutout = getCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /** 页面布局完成后再取刘海高度并回调 */
    public void getNotchHeight(Activity act, final NotchHeightCallback callback) {
        final View decor = act.getWindow().getDecorView();
        // Posting to the decor view delays the read until the view has been attached and laid out,
        // when insets exist. The callback runs on the main thread.
        decor.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(getInstance(act).getNotchHeight());
            }
        });
    }

    /** {"hasNotch":bool,"notchHeight":px} */
    public String getNotchInfo() {
        int height = getNotchHeight();
        JSONObject json = new JSONObject();
        try {
            // hasNotch is derived only from the top inset, so a cutout with no top inset reports
            // false.
            json.put("hasNotch", height > 0);
            json.put("notchHeight", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
