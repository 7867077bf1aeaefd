/*
 * Test double of GoogleGameServiceManager. Every call only logs its method name; sign-in,
 * achievements and leaderboards are never reached.
 */
package com.common.common.managers;

import android.app.Activity;
import android.content.Intent;

import com.common.common.utils.LogUtil;

public class GoogleGameServiceManagerTest implements GoogleGameServiceManager {


    private void log(String msg) {
        LogUtil.log("COM-GameServiceManager", "test " + msg);
    }


    @Override
    public void init(Activity activity) {
        log("init");
    }

    /**
     * Always returns 0, whatever the sign-in state.
     */
    @Override
    public int getAccountStatus() {
        log("getAccountStatus");
        return 0;
    }

    @Override
    public void signIn() {
        log("signIn");
    }

    @Override
    public void signOut() {
        log("signOut");
    }

    /**
     * Returns an empty string, so there is never user info to parse.
     */
    @Override
    public String getUserInfo() {
        log("getUserInfo");
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void showAchievements() {
        log("showAchievements");
    }

    /**
     * Always false, so callers get no achievements entrance.
     */
    @Override
    public boolean getShowAchievementsEntrance() {
        log("getShowAchievementsEntrance");
        return false;
    }

    /**
     * Arguments are ignored; only the method name is logged, as in showLeaderboards and
     * updateScore.
     */
    @Override
    public void unlockAchievements(int open, String str1, int number) {
        log("unlockAchievements");
    }

    @Override
    public void showLeaderboards(String uuid, int level) {
        log("showLeaderboards");
    }

    @Override
    public void updateScore(String uuid, int val) {
        log("updateScore");
    }

}
