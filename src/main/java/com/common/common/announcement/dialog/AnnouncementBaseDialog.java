/*
 * Base dialog for announcements. It holds the server response, reports show and close events to
 * AnnouncementStats, and maps the response's click behavior to an action when a subclass routes
 * its click view to handleClick. setResponse must be called before show(), because subclasses read
 * the response while building their views.
 */
package com.common.common.announcement.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.common.common.UserAppHelper;
import com.common.common.announcement.net.AnnouncementGetInfoResponse;
import com.common.common.announcement.stats.AnnouncementStats;
import com.common.common.utils.LogUtil;
import com.common.game.MainGameAct;

public class AnnouncementBaseDialog extends Dialog {
    private AnnouncementGetInfoResponse response;

    private static String logTag = "AnnouncementBaseDialog";
    public AnnouncementBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns 0 when no response is set, and handleClick treats 0 as no action.
     */
    public int getClickBehavior2() {
        log("getClickBehavior");
        int result = 0;
        if (response != null) {
            result = response.getData().getAnnouncementInfoDTO().getClickBehavior();
        }
        log("getClickBehavior---result:" + result);
        return result;
    }
    public void log(String log) {
        LogUtil.logDebug("COM-AnnouncementManager", logTag + "-" + log);
    }
    public void setResponse(AnnouncementGetInfoResponse response) {
        this.response = response;
    }


    /**
     * Behavior 1 closes the dialog and then the main activity if that is a MainGameAct. Behavior 2
     * only closes the dialog. Any other value is still reported but leaves the dialog open, and
     * subclasses make it non-cancelable.
     */
    public void handleClick() {
        if (response != null) {
            int clickBehavior2 = getClickBehavior2();
            AnnouncementStats.reportClose(clickBehavior2);
            if (clickBehavior2 == 1) {
                dismiss();
                // 关闭父界面
                Activity activity = UserAppHelper.getInstance().getMainAct();
                if (activity instanceof MainGameAct) {
                    ((MainGameAct) activity).finishAct();
                }
            } else if (clickBehavior2 == 2) {
                // 关闭
                dismiss();
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // Reported after super.show(), so on the first show the subclass's onCreate has already
        // built the view.
        AnnouncementStats.reportShow();
    }

    public AnnouncementGetInfoResponse getResponse() {
        return response;
    }
}
