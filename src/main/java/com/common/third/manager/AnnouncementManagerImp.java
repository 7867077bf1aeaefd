/*
 * Implements the announcement manager interface by logging each call under the
 * COM-AnnouncementManager tag and passing it on to the AnnouncementUtil singleton.
 */
package com.common.third.manager;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.announcement.AnnouncementUtil;
import com.common.common.managers.AnnouncementManager;
import com.common.common.utils.LogUtil;

@Keep
public class AnnouncementManagerImp implements AnnouncementManager {
    private void log(String str) {
        // The Imp- prefix marks the message as coming from this implementation.
        LogUtil.d("COM-AnnouncementManager","Imp-"+str);

    }

    @Override
    // 游戏首场景加载完成后调用
    public void initInGameFirstSceneLoadEnd(Context context) {
        log("initInGameFirstSceneLoadEnd");
        AnnouncementUtil.getInstance().initInGameFirstSceneLoadEnd(context);
    }
}
