/*
 * Public-field record of a user. Strings start empty and country starts as CN, so no string field
 * begins as null. toString(Context) adds app and device details and flattens everything into a
 * single map string.
 */
package com.common.common.login;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.VersionHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.DeviceUtils;

import java.util.HashMap;

@Keep
public class UserInfo {
    public String userId = "";

    public String userName = "";
    public String password = "";
    public String nickName = "";
    public String icon = "";

    public String phone = "";

    public String email = "";

    public int age = 0;
    public int gender = 0;

    /**
     * Written out by ordinal in toString, so inserting or reordering constants changes the number
     * sent for existing types.
     */
    public enum UserType {
        TOURIST, QQ, WECHAT, SINA, SDK, PHONE, APP, FACEBOOK, GOOGLE, LINE, ALIPAY, GOOGLE_GAME_SERVICE, EMAIL
    }

    public UserType type = UserType.QQ;

    public String openId = "";
    public String unionId = "";
    public int qq_vipLevel = 0;
    public int qq_yellowVipLevel = 0;

    public String city = "";
    public String province = "";
    public String country = "CN";

    public Double lon = 0.0;
    public Double lat = 0.0;

    public String ext = "";

    /**
     * The result is HashMap.toString, such as {userId=..., type=1, ...}, with keys in hash order
     * rather than insertion order. Type QQ is written as 1, since TOURIST is 0.
     */
    public String toString(Context context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("password", password);
        params.put("nickName", nickName);
        params.put("icon", icon);
        params.put("phone", phone);
        params.put("age", age);
        params.put("gender", gender);
        params.put("email", email);
        params.put("type", type.ordinal());
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("qq_vipLevel", qq_vipLevel);
        params.put("qq_yellowVipLevel", qq_yellowVipLevel);
        params.put("city", city);
        params.put("province", province);
        params.put("country", country);
        params.put("lon", lon);
        params.put("lat", lat);

        params.put("app_version", VersionHelper.getInstance().getVersionName(context));
        params.put("app_name", "");
        params.put("pkg_name", context.getPackageName());

        params.put("plat", "A");


        params.put("ext", ext);

        // A null device id becomes an empty string, so the map always holds a deviceId entry.
        String deviceId = DeviceUtils.getDeviceUuid(false);
        if (null == deviceId) {
            deviceId = "";
        }

        params.put("deviceId", deviceId);

        return params.toString();
    }
}
