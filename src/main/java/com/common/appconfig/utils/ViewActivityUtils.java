/*
 * Small view helpers: one tests whether the named activity class is on top of the most recent
 * task, the other inflates a layout with no parent view.
 */
package com.common.appconfig.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class ViewActivityUtils {

    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first, most recent task is asked for. An empty or null list gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            String cn = runningTaskInfos.get(0).topActivity.getClassName();
            return className.equals(cn);
        }
        return false;
    }

    public static View inflateView(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }
}
