/*
 * Singleton entry point for announcements: once the first in-game scene finishes loading it
 * requests announcement info over the network. The dialog is shown only if AnnouncementCache
 * approves the response, and failures are only logged.
 */
package com.common.common.announcement;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.announcement.cache.AnnouncementCache;
import com.common.common.announcement.dialog.AnnouncementDialogUtil;
import com.common.common.announcement.net.AnnouncementGetInfoResponse;
import com.common.common.announcement.net.AnnouncementNetClient;
import com.common.common.announcement.net.NetCallback;
import com.common.common.managers.AnnouncementManager;
import com.common.common.utils.LogUtil;

/**
 * 公告管理类
 *
 */
@Keep
public class AnnouncementUtil implements AnnouncementManager {
    /**
     * volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile AnnouncementUtil instance;

    /**
     * Public, so instances can also be created outside getInstance.
     */
    public AnnouncementUtil() {

    }

    /**
     * 获取实例
     */
    public static AnnouncementUtil getInstance() {
        // Checked outside the lock to skip locking once set, and again inside it so two racing
        // threads create only one instance.
        if (instance == null) {
            synchronized (AnnouncementUtil.class) {
                if (instance == null) {
                    instance = new AnnouncementUtil();
                }
            }
        }
        return instance;
    }

    private void log(String msg) {
        LogUtil.logDebug("COM-AnnouncementManager", msg);
    }

    /**
     * Init InGame First Scene Load End
     */
    @Override
    public void initInGameFirstSceneLoadEnd(Context context) {
        log("initInGameFirstSceneLoadEnd");
        // Starts the request; the result arrives later through the callback in getInfo.
        getInfo(context);
    }

    /**
     * 获取公告信息
     */
    private void getInfo(Context context) {
        log("getInfo");
        // Both callback paths end here; neither retries the request.
        AnnouncementNetClient.requestInfo(context, new NetCallback<AnnouncementGetInfoResponse>() {
            @Override
            public void onSuccess(AnnouncementGetInfoResponse response) {
                log("onSuccess---response:" + response.toString());
                // Shown only when AnnouncementCache.shouldShow returns true for this response;
                // otherwise the response is dropped.
                if (AnnouncementCache.getInstance().shouldShow(response)) {
                    AnnouncementDialogUtil.getInstance().showAnnouncementDialog(response);
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                log("onFailed---code:" + code + ",errorMsg:" + errorMsg);
            }
        });
    }
}
