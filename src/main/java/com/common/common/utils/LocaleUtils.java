/*
 * Maps the device locale to the game's numeric language and region codes. The array position is
 * the code, so reordering LANGUAGES or REGIONS changes every code sent to the game.
 * getLanguageCode passes the locale string through getLocaleValue. getCountryCode maps the locale
 * country through COUNTRY_REGION into REGIONS.
 */
package com.common.common.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 系统语言与地区，及其给游戏用的数字编码
 */
public class LocaleUtils {
    /** 语言表，下标即语言编码（未列出的语言为0，英语） */
    private static final String[] LANGUAGES = {"en", "zh_cn", "zh_tw", "ja", "ko", "fr", "de", "es", "ru", "pt"};
    /** 地区表（与渠道属地一致），下标即游戏地区编码（其他地区"ot"为0） */
    private static final String[] REGIONS = {"ot", "cn", "tw", "ja", "us"};
    /** 国家到地区 */
    private static final String[][] COUNTRY_REGION = {{"cn", "cn"}, {"jp", "ja"}, {"us", "us"}, {"hk", "tw"}, {"tw", "tw"}, {"mo", "tw"}};

    private static final LocaleUtils instance = new LocaleUtils();

    public static LocaleUtils getInstance() {
        return instance;
    }

    private Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the locale list is used, and its first entry is the user's preferred
            // language.
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /** 语言编码：繁体中文（台港澳或Hant）为2，其余中文为1，见LANGUAGES */
    public int getLanguageCode(Context context) {
        return getLocaleValue(context, getLocale(context).toString());
    }

    /** 给定locale串（如zh_CN、zh_TW、en_US）的语言编码 */
    public int getLocaleValue(Context context, String local) {
        String lower = local == null ? "" : local.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("zh")) {
            // Chinese is decided here, before the table loop, so forms the table doesn't list
            // still map correctly: "zh_HK" lowercases to "zh_hk", contains "hk" and gives 2, while
            // "zh_SG" gives 1.
            boolean traditional = lower.contains("tw") || lower.contains("hk") || lower.contains("mo") || lower.contains("hant");
            return traditional ? 2 : 1;
        }
        for (int i = 0; i < LANGUAGES.length; i++) {
            // A language matches exactly or as a prefix followed by '_': "fr_CA" gives 5, while
            // "frr" is not matched by "fr".
            if (lower.equals(LANGUAGES[i]) || lower.startsWith(LANGUAGES[i] + "_")) {
                return i;
            }
        }
        // Languages not in the table get 0, the English slot.
        return 0;
    }

    /** 规范化的语言，如zh_cn、zh_tw、en */
    public String getLanguage(Context context) {
        return LANGUAGES[getLanguageCode(context)];
    }

    /** 完整locale串，如zh_CN */
    public String getLanguageString(Context context) {
        return getLocale(context).toString();
    }

    /** 只有语言部分，如zh */
    public String getOnlyLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /** 系统国家对应的游戏地区编码 */
    public int getCountryCode(Context context) {
        String country = getLocale(context).getCountry().toLowerCase(Locale.ENGLISH);
        for (String[] pair : COUNTRY_REGION) {
            if (pair[0].equals(country)) {
                // Example: locale ja_JP has country "jp", which maps to region "ja", which is
                // index 3 in REGIONS.
                return toGameCode(pair[1]);
            }
        }
        // Countries not in COUNTRY_REGION give 0, the "ot" slot.
        return 0;
    }

    /** 地区（如渠道属地cn、tw、ja、us、ot）转游戏地区编码，未知地区为0 */
    public static int toGameCode(String region) {
        for (int i = 0; i < REGIONS.length; i++) {
            if (REGIONS[i].equals(region)) {
                return i;
            }
        }
        return 0;
    }
}
