/*
 * Announcement contract with one hook called when the game's first scene has loaded.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * AnnouncementManager 接口；未注册实现类时 ManagerClient 使用 AnnouncementManagerTest
 */
@Keep
public interface AnnouncementManager {

    void initInGameFirstSceneLoadEnd(Context context);
}
