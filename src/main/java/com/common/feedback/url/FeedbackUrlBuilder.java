/*
 * Builds the encrypted URL of the feedback page for the current device and app. buildParams
 * collects device, app, channel, locale and config values into a map. buildFeedbackUrl joins them
 * as a URL-encoded query on a fixed path and may add a version parameter based on the host config
 * group name. It then prefixes the feedback business host and hands the whole string, with the
 * caller's key, to EncryptTool.
 */
package com.common.feedback.url;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.android.volley.EncryptTool;
import com.common.common.AppType;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.AdChannelUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Describe: 用于构造反馈的URL地址以及其中参数
 */

public class FeedbackUrlBuilder {
    /**
     * A HashMap is used, so the order of parameters in the final query string is not fixed.
     */
    private static Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", UserApp.getDeviceId(false));
        // SDK 平台带 proxy 参数，否则使用 umengAppKey 作为 appid
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            params.put("proxy", "1");
            params.put("appid", AdChannelUtils.getAppId(context));
        } else {
            params.put("appid", UserAppHelper.getUmengAppKey());
        }
        params.put("pkgid", context.getPackageName());
        params.put("appver", UserAppHelper.getVersionName(context));
        params.put("devver", "1.1");
        // Joins four build fields with commas as maker,product,brand,model; each comma becomes %2C
        // when the value is encoded.
        String devicemodel = String.format(Locale.ENGLISH,
                "%s,%s,%s,%s",
                Build.MANUFACTURER,
                Build.PRODUCT,
                Build.BRAND,
                Build.MODEL);
        params.put("devicemodel", devicemodel);
        params.put("os", "1");
        params.put("osver", UserApp.getOsVersion());
        params.put("chnl", UserApp.getAppChannelStatic());
        params.put("lang", getLanguageCode());
        params.put("isroot", UserApp.isRootSystem() ? "1" : "0");
        // Added only when the config flag is true; otherwise the parameter is left out instead of
        // being set to 0.
        if (ConfigHelper.getBoolean("isFeedbackSupportImage", false)) {
            params.put("feedsupport", "1");
        }

        // 分组名不为空时透传到反馈地址上
        String groupName = HostConfigManager.getInstance().getGroupName();
        if (!TextUtils.isEmpty(groupName)) {
            params.put("styletype", groupName);
        }

        return params;
    }

    /**
     * Maps the user's primary locale to one of a fixed set of codes, with other for any language
     * not listed; on N and above the first entry of the locale list is used.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static String getLanguageCode() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        // Any language containing zh counts as Chinese: zh_TW and zh_HK give zh-TW, while zh_CN or
        // plain zh give zh.
        if (language.contains("zh")) {
            if (locale.toString().contains("zh_TW") || locale.toString().contains("zh_HK")) {
                //台湾，香港
                return "zh-TW";
            } else {
                //简体
                return "zh";
            }
        } else if (Locale.ENGLISH.getLanguage().equals(language)
                || Locale.UK.getLanguage().equals(language)
                || Locale.US.getLanguage().equals(language)) {
            // Only the language part is compared, so en_US and en_GB both give en, and each
            // country constant matches the same as its language constant.
            return "en";
        } else if (Locale.FRANCE.getLanguage().equals(language)
                || Locale.FRENCH.getLanguage().equals(language)) {
            return "fr";
        } else if (Locale.ITALIAN.getLanguage().equals(language)
                || Locale.ITALY.getLanguage().equals(language)) {
            return "it";
        } else if (Locale.GERMAN.getLanguage().equals(language)
                || Locale.GERMANY.getLanguage().equals(language)
                || Locale.GERMAN.getLanguage().equals(language)) {
            return "de";
        } else if (Locale.KOREAN.getLanguage().equals(language)
                || Locale.KOREA.getLanguage().equals(language)) {
            return "ko";
        } else if (Locale.JAPAN.getLanguage().equals(language)
                || Locale.JAPANESE.getLanguage().equals(language)) {
            return "ja";
        } else if ("ru".equalsIgnoreCase(language)){
            return "ru";
        } else if ("es".equalsIgnoreCase(language)) {
            return "es";
        } else if ("pt".equalsIgnoreCase(language)) {
            return "pt";
        } else if ("ms".equalsIgnoreCase(language)) {
            return "ms";
        } else if ("in".equalsIgnoreCase(language)) {
            return "in";
        } else {
            return "other";
        }
    }

    private static String urlEncode(String str) {
        try {
            // Null becomes an empty string; URLEncoder uses form encoding, so a space becomes +
            // rather than %20, and UTF-8 is always supported, so the catch is not reached in
            // practice.
            str = str == null ? "" : URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return str;
    }

    public static String buildFeedbackUrl(Context context,String encryptKey) {
        Map<String, String> params = buildParams(context);
        String url = null;
        // buildParams always adds entries, so this branch always runs and url is not null below.
        if (!params.isEmpty()) {
            StringBuilder sb = new StringBuilder("/FeedbackServer/feedback/new.do").append('?');
            for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> param = it.next();
                // Keys are written raw and only values are encoded; & goes between entries but not
                // after the last one.
                sb.append(param.getKey()).append('=').append(urlEncode(param.getValue()));
                if (it.hasNext()) {
                    sb.append('&');
                }
            }

            // 组名不为空且不为 O 时添加 version 参数
            String groupName = HostConfigManager.getInstance().getGroupName().toUpperCase();
            if (!groupName.equals("") && !groupName.equals("O")) {
                sb.append('&').append("version").append('=').append(urlEncode("1.0"));
            }

            url = sb.toString();
        }

        String feedHost = HostConfigManager.getInstance().getBizHost("feedback");
        if (url != null) {
            // The host, path and query are encrypted together with the caller's key, and this
            // encrypted form is what is logged and returned.
            url = EncryptTool.getEncryptUrlPathFromOrigin(feedHost + url, encryptKey);
        }
        UserAppHelper.LogD("FeedbackUrlUtils", "URL：" + url);
        return url;
    }
}
