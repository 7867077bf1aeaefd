/*
 * Holds two attribution values, a channel and a uid, as in-memory fields backed by the current
 * app's shared preferences, through one lazily created instance. Each setter stores a non-null
 * value in its field and in preferences and logs it; setting the uid also sends a statistics
 * event. Each getter returns its field when non-empty, otherwise reloads it from preferences. A
 * missing channel falls back to "organic" and a missing uid to an empty string.
 */
package com.sdk.common.utils;

import com.common.common.UserAppHelper;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;

import java.util.HashMap;

public class AFInfoUtils {
    private static final String TAG = "COM-"+ AFInfoUtils.class.getSimpleName();

    private static AFInfoUtils instance;

    private AFInfoUtils() {

    }
    public static AFInfoUtils getInstance() {
        if (instance == null) {
            instance = new  AFInfoUtils();
        }
        return instance;
    }

    private static final String AF_CHANNEL = "AF_CHANNEL";
    private static final String AF_UID = "AF_UID";




    private String afChannel = "";

    private String afUid = "";



    public String getAfChannel() {
        if (afChannel != null && !afChannel.isEmpty()) {
            return afChannel;
        }



        // On each read that finds no non-empty channel in memory, this event is sent before
        // preferences are read, carrying the current in-memory uid under the key "channel".
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", afUid);
        StatisticUtils.onNewEvent("jjld_setAfChannel", params);


        // A missing key yields "organic", which is then held in the field, so later calls return
        // early and send no further event.
        afChannel = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), AF_CHANNEL, "organic");
        if (afChannel != null && !afChannel.isEmpty()) {
            return afChannel;
        }
        // Reached only when an empty string was stored through setAfChannel.
        return "organic";
    }

    public String getAfUid() {
        if (afUid != null && !afUid.isEmpty()) {
            return afUid;
        }
        // An empty stored uid leaves the field empty, so every call reads preferences again.
        afUid = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), AF_UID, "");
        if (afUid != null && !afUid.isEmpty()) {
            return afUid;
        }
        return "";
    }

    public void setAfChannel(String channel) {
        // Null is rejected with a log only; an empty string is stored, but the getters then treat
        // it as missing.
        if (channel != null) {
            afChannel = channel;

            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), AF_CHANNEL, afChannel);
            LogUtil.log(TAG, "设置AFChannel:" + channel);
        } else {
            LogUtil.log(TAG, "设置AFChannel错误，传入值为空");
        }
    }

    public void setAfUid(String uid) {
        if (uid != null) {
            afUid = uid;
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), AF_UID, afUid);

            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", afUid);
            StatisticUtils.onNewEvent("jjld_setAfId", params);

            LogUtil.log(TAG, "设置AFUid:" + uid);
        } else {
            LogUtil.log(TAG, "设置设置AFUid错误，传入值为空");
        }
    }
}
