/*
 * Works out the user's country fresh on every call, with nothing cached. getCountry prefers the
 * SIM's ISO code and falls back to the locale country, and isDomestic, isOverseas and isEea all
 * test that code. getZoneOffset works separately from the default time zone.
 */
package com.common.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.common.common.UserApp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * 设备所在地区：国家取SIM卡国家，没有时取系统语言设置的国家
 */
public class RegionUtil {
    /** 欧洲经济区（欧盟27国及冰岛、列支敦士登、挪威）与英国 */
    private static final Set<String> EEA = new HashSet<>(Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv",
            "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no", "gb"));

    /** 两位小写国家码，取不到为"" */
    static String getCountry() {
        Context ctx = UserApp.curApp();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = tm == null ? null : tm.getSimCountryIso();
        // Only a two-letter SIM code is used; any other value falls through to the locale country.
        if (sim != null && sim.length() == 2) {
            return sim.toLowerCase(Locale.ENGLISH);
        }
        return ctx.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.ENGLISH);
    }

    /** 国内（中国大陆） */
    public static boolean isDomestic() {
        return "cn".equals(getCountry());
    }

    /** 海外 */
    public static boolean isOverseas() {
        // Any country other than "cn" counts as overseas, including one that could not be
        // determined.
        return !isDomestic();
    }

    /** 是否在欧洲经济区或英国（GDPR适用） */
    public static boolean isEea() {
        return EEA.contains(getCountry());
    }

    /** 当前时区相对UTC的小时数，如东八区为8.0 */
    public static float getZoneOffset() {
        // Uses the offset at the current instant, so daylight saving time is included: New York in
        // summer gives -4.0, and a half-hour zone such as India gives 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }
}
