/*
 * Contract for a game service bound to an Activity: sign in and out, read account status and user
 * info, show achievements and leaderboards, and update scores.
 */
package com.common.common.managers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

/**
 * GoogleGameServiceManager 接口；未注册实现类时 ManagerClient 使用 GoogleGameServiceManagerTest
 */
@Keep
public interface GoogleGameServiceManager {

    void init(Activity activity);

    int getAccountStatus();

    void signIn();

    void signOut();

    String getUserInfo();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void showAchievements();

    boolean getShowAchievementsEntrance();

    /**
     * open and number are both int, so swapping them still compiles.
     */
    void unlockAchievements(int open, String str1, int number);

    void showLeaderboards(String uuid, int level);

    void updateScore(String uuid, int val);
}
