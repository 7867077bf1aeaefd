/*
 * Turns a fetched announcement response into a dialog on the main activity. showAnnouncementDialog
 * checks the response and caches it. For type 1 it shows a text dialog at once. For type 2 it asks
 * AnnouncementNetClient for the picture that matches the screen orientation and shows an image
 * dialog from the callback. Success is reported to AnnouncementStats only just before a dialog is
 * shown, so a failed image download is only logged.
 */
package com.common.common.announcement.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.common.common.UserAppHelper;
import com.common.common.announcement.cache.AnnouncementCache;
import com.common.common.announcement.net.AnnouncementGetInfoResponse;
import com.common.common.announcement.net.AnnouncementNetClient;
import com.common.common.announcement.net.NetCallback;
import com.common.common.announcement.stats.AnnouncementStats;
import com.common.common.utils.LogUtil;

public class AnnouncementDialogUtil {

    private static volatile AnnouncementDialogUtil instance;

    private AnnouncementDialogUtil() {

    }

    String logTag = "COM-AnnouncementDialogUtil";
    private void log(String log) {
        LogUtil.logDebug("COM-AnnouncementManager", logTag + "-" + log);
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AnnouncementDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AnnouncementDialogUtil.class) {
                if (instance == null) {
                    instance = new AnnouncementDialogUtil();
                }
            }
        }

        return instance;
    }

    public void showAnnouncementDialog(AnnouncementGetInfoResponse response) {
        log("showAnnouncementDialog---response:" + response);
        // Missing data stops here, before anything is cached or reported.
        if (response == null || response.getData() == null || response.getData().getAnnouncementInfoDTO() == null) {
            return;
        }
        AnnouncementCache.getInstance().saveResponse(response);
        int type = response.getData().getAnnouncementInfoDTO().getAnnouncementType();
        Activity activity = UserAppHelper.getInstance().getMainAct();
        // The theme is looked up by name at run time; getIdentifier returns 0 if no such style
        // exists.
        int styleId = activity.getResources().getIdentifier("policy_dialog_style", "style", activity.getPackageName());

        // Types other than 1 and 2 are cached but show nothing.
        if (type == 1) {

            AnnouncementStats.reportRequestSuccess();

            AnnouncementBaseDialog announcementDialog = new TextAnnouncementDialog(activity, styleId);

            announcementDialog.setResponse(response);

            announcementDialog.show();
        } else if (type == 2) {
            // The announcement id is passed as a string. ImageAnnouncementDialog later treats the
            // path given to onSuccess as a file name under the external files directory and
            // appends .png to it.
            AnnouncementNetClient.downloadImage(activity, getImagePath(activity, response), response.getData().getAnnouncementInfoDTO().getId() + "", new NetCallback<String>() {
                @Override
                public void onSuccess(String imagePath) {
                    log("onSuccess:" + imagePath);
                    AnnouncementStats.reportRequestSuccess();

                    ImageAnnouncementDialog announcementDialog = new ImageAnnouncementDialog(activity, styleId);
                    announcementDialog.setResponse(response);
                    announcementDialog.setImagePath(imagePath);
                    announcementDialog.show();
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    log("onFailed---code:" + code + ",errorMsg:" + errorMsg);
                }
            });
        }
    }


    private String getImagePath(Activity activity, AnnouncementGetInfoResponse response) {
        log("getImagePath");
        String result;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A square screen counts as portrait, so it gets the vertical picture.
        if (dm.widthPixels <= dm.heightPixels) {
            // 竖屏
            result = response.getData().getAnnouncementInfoDTO().getAnnouncementImgDTO().getVerticalScreenPicture();
        } else {
            // 横屏
            result = response.getData().getAnnouncementInfoDTO().getAnnouncementImgDTO().getHorizontalScreenPicture();
        }
        log("getImagePath---result:" + result);
        return result;
    }
}
