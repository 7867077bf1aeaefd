/*
 * Stores a screenshot-blocking switch in SharedPreferences and applies it to the activities
 * currently tracked by ActivityStack. A value of 1 sets FLAG_SECURE on each window and 0 clears
 * it. getScreenShotStatus reads the stored switch back.
 */
package com.common.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.common.common.UserAppHelper;

import java.util.List;

@Keep
public class ScreenShotUtil {

    public final static String TAG = "COM-ScreenShotUtil";

    private static void log(String msg) {
        LogUtil.log(TAG, msg);
    }

    public static void setScreenShotStatus(int screen_shot_status) {
        log("setScreenShotStatus---status:" + screen_shot_status);
        // Values other than 0 and 1 are ignored and nothing is stored.
        if (screen_shot_status != 0 && screen_shot_status != 1) {
            return;
        }
        // The switch is saved before the windows are changed, so getScreenShotStatus reports the
        // new value even if no activity is open.
        SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "screen_shot_status", screen_shot_status);
        List<Activity> activityList = ActivityStack.getInstance(UserAppHelper.curApp()).getActivities();
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    if (screen_shot_status == 1) {
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            }
        }
    }

    public static int getScreenShotStatus() {
        log("getScreenShotStatus");
        // Defaults to 0 (screenshots allowed) when no value was ever set.
        int status = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "screen_shot_status", 0);
        log("getScreenShotStatus---status:"+status);
        return status;
    }
}
