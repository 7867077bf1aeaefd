/*
 * Gathers device facts for the app: build and hardware strings, identifiers such as Android ID,
 * IMEI, IMSI, SIM serial and MAC address, memory and CPU figures, locale and country codes, and
 * emulator and root checks. Identifier getters ask DevicePermissionHelper whether collection is
 * allowed, and most also whether the current occasion is limited, returning an empty string (null
 * for the OAID) when refused. Many values are stored in static fields on first lookup, so later
 * calls see the first result for the whole process. getDeviceUuid builds on getAndroidId and
 * getImei and persists its result, while getBuildInfo and getFullDeviceInfo combine several
 * getters into one comma-separated report.
 */
package com.common.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.BaseActivityHelper;
import com.common.common.Channel;
import com.common.common.UserAppHelper;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.MiitManager;
import com.common.common.net.HostConfigManager;
import com.common.common.privacy.DevicePermissionHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_PHONE_STATE;

public class DeviceUtils {
    /**
     * Process-wide caches. The String ones use null for "not looked up yet" and are set to ""
     * before the lookup, so a refused or failed lookup is cached as empty and not retried; the
     * numeric ones use 0 for "not looked up yet".
     */
    private static long totalMemCache;
    private static long availMemCache;
    /**
     * Starts empty and, within this class, is only ever set back to empty by resetCpuAbiCache.
     */
    private static String cpuAbiCache = "";
    private static String androidIdCache;
    private static String imeiCache;
    private static String wlanMacCache;
    private static String localMacAddressCache;
    private static String subscriberIdCache;
    private static String simSerialCache;
    private static int cpuCountCache;

    /**
     * Returns the cached MAC from MacAddressUtils once collection is allowed, or "" when it is
     * not; a null context falls back to the current application.
     */
    static public String getLocalMacAddress(Context context) {
        if (DevicePermissionHelper.allowCollectUserInfo2())
        {
            if (localMacAddressCache == null)
            {
                // Marking the cache as non-null before the lookup means a limited occasion or
                // missing context caches "" for good, and the lookup is never retried later in the
                // process.
                localMacAddressCache = "";
                if (!DevicePermissionHelper.getOccasionLimitation2()) {
                    if (context == null) {
                        context = UserAppHelper.curApp();
                    }
                    if (context != null) {
                        LogUtil.logDev("test, doInitAppInMainProcess getLocalMacAddress end");
                        localMacAddressCache = MacAddressUtils.getMacAddress(context);
                    }
                }
                // MacAddressUtils may return null; this keeps the rule that the cache is never
                // null after the first allowed call.
                if (localMacAddressCache == null)
                {
                    localMacAddressCache = "";
                }
            }
            return localMacAddressCache;
        }
        return "";
    }

    /**
     * Runs the numbered rules in order and stops at the first hit, reporting the reason through
     * BaseActivityHelper before returning true; pContext is used only for that report, since the
     * lookups go through UserAppHelper.curApp().
     */
    static public boolean isEmulator(Context pContext) {
        try {
            String androidId = "";
            try {
                androidId = Settings.Secure.getString(UserAppHelper.curApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            // The operator name is read up front, so a missing application or telephony service
            // throws here and the outer catch treats the device as an emulator.
            TelephonyManager telephonyManager = (TelephonyManager) UserAppHelper.curApp().getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = telephonyManager.getNetworkOperatorName();

            // Rule 1: an empty or null Android ID counts as an emulator, including when the
            // settings read above threw and left it as "".
            boolean isEmulator = TextUtils.isEmpty(androidId);
            if (isEmulator) {
                BaseActivityHelper.reportError(pContext, "测试到模拟器了,原因:1");
                return true;
            }

            //规则2
            boolean isEmulator2 = "google_sdk".equals(Build.PRODUCT)
                    || "sdk".equals(Build.PRODUCT)
                    || "generic".equals(Build.BOARD)
                    || "goldfish".equals(Build.HARDWARE)
                    || "generic".equals(Build.VERSION.CODENAME)
                    || "sdk".equals(Build.MODEL)
                    || Build.MODEL.contains("Android SDK built for x86");
            if (isEmulator2) {
                BaseActivityHelper.reportError(pContext, String.format(Locale.ENGLISH, "测试到模拟器了,原因:2 %s,%s,%s,%s,%s,%s,%s", Build.PRODUCT, Build.BOARD, Build.BRAND, Build.DEVICE, Build.MODEL, Build.HARDWARE, Build.VERSION.CODENAME));
                return true;
            }

            //规则3
            boolean isEmulator3 = Debug.isDebuggerConnected() && !UserAppHelper.isDebugVersion();
            if (isEmulator3) {
                BaseActivityHelper.reportError(pContext, "测试到模拟器了,原因:3");
                return true;
            }

            //规则5
            boolean isEmulator5 = "Android".equalsIgnoreCase(operatorName);
            if (isEmulator5) {
                BaseActivityHelper.reportError(pContext, "测试到模拟器了,原因:5");
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any unexpected failure is reported as an emulator rather than a real device.
            return true;
        }
    }

    /**
     * 获取当前的 OAID
     */
    static public String getOaid() {
        // Unlike the other identifier getters this returns null, not "", when collection is
        // refused or the occasion is limited.
        if (DevicePermissionHelper.allowCollectUserInfo2()) {
            if (!DevicePermissionHelper.getOccasionLimitation2()) {
                return ManagerClient.getManager(MiitManager.class).getOAID();
            }
        }
        return null;
    }

    /**
     * 获取当前的中国地区的locale信息.
     */
    static public String getChineseLocaleCode(Context context) {
        // LocaleUtils codes: 2 maps to zh_TW, 1 to zh_CN, and every other value to "".
        int r = LocaleUtils.getInstance().getLanguageCode(context);
        if (r == 2) {
            return "zh_TW";
        }
        if (r == 1) {
            return "zh_CN";
        }
        return "";
    }

    @TargetApi(21)
    static public String getBuildInfo() {
        // The subscriber ID prefix picks the carrier label for the SP field; an empty ID or an
        // unlisted prefix leaves SP empty. For example an ID starting with "46001" takes the
        // second branch.
        String iCountry = DeviceUtils.getSubscriberId2();
        String sp = "";
        if (!TextUtils.isEmpty(iCountry)) {
            if (iCountry.startsWith("46000")
                    || iCountry.startsWith("46002")) {
                sp = "China Mobile";
            } else if (iCountry.startsWith("46001")) {
                sp = "China Unicom";
            } else if (iCountry.startsWith("46003")) {
                sp = "China Telecom";
            }
        }
        // Returns "" when collection is refused, so CPU_ABI may be empty in the report.
        String cpuAbi = DeviceUtils.getSupportedAbis();
        // SDK is formatted with %d and TABLET with %b; changing a format specifier without
        // matching the argument type throws IllegalFormatException at run time.
        return String.format(
                Locale.ENGLISH,
                "MANUFACTURER:%s,BRAND:%s,BOARD:%s,MODEL:%s,PRODUCT:%s,DISPLAY:%s,HARDWARE:%s,CPU_ABI:%s,DEVICE:%s,FINGERPRINT:%s,BOOTLOADER:%s,HOST:%s,RADIO:%s,TAGS:%s,TIME:%s,TYPE:%s,USER:%s,SDK:%d,RELEASE:%s,INCREMENTAL:%s,SP:%s,LANG:%s,TABLET:%b",
                Build.MANUFACTURER,
                Build.BRAND,
                Build.BOARD,
                Build.MODEL,
                Build.PRODUCT,
                Build.DISPLAY,
                Build.HARDWARE,
                cpuAbi,
                Build.DEVICE,
                Build.FINGERPRINT,
                Build.BOOTLOADER,
                Build.HOST,
                Build.getRadioVersion(),
                Build.TAGS,
                Build.TIME,
                Build.TYPE,
                Build.USER,
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.VERSION.INCREMENTAL,
                sp,
                LocaleUtils.getInstance().getLanguage(UserAppHelper.curApp()),
                DeviceUtils.isLargeScreen(UserAppHelper.curApp())
        );
    }

    /**
     * CDMA网络需要反射得到Country Code.
     */
    @SuppressLint("PrivateApi")
    static private String getCdmaCountryCode() {
        // Reads the CDMA home operator property through reflection on the hidden SystemProperties
        // class, takes its first three digits as the country number and maps them to an upper-case
        // ISO code.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String mcc = (String) get.invoke(c, "ro.cdma.home.operator.numeric");
            // A value shorter than three characters throws here, and a non-numeric one throws in
            // parseInt; both land in the catch and yield null.
            mcc = mcc.substring(0, 3);
            int mccInt = Integer.parseInt(mcc);
            switch (mccInt) {
                case 204:
                    return "NL";
                case 232:
                    return "AT";
                case 247:
                    return "LV";
                case 255:
                    return "UA";
                case 262:
                    return "DE";
                case 283:
                    return "AM";
                case 310:
                case 311:
                case 312:
                case 316:
                    return "US";
                case 330:
                    return "PR";
                case 414:
                    return "MM";
                case 434:
                    return "UZ";
                case 450:
                    return "KR";
                case 455:
                    return "MO";
                case 460:
                    return "CN";
                case 619:
                    return "SL";
                case 634:
                    return "SD";
            }
        } catch (Exception e) {
            //do nothing
        }
        // Reached for failures and for any number without a case above, so callers must handle
        // null.
        return null;
    }

    /**
     * Serves the code stored by a previous successful network lookup, or starts a new request when
     * none is stored; the callback fires immediately in the first case and later from the network
     * listener in the second.
     */
    public static void fetchOnlineCountryCode(final CountryCodeCallback callback) {
        LogUtil.logDebug("COM-DevicesUtils", "getOnlineOsCountryCode");
        String countryCode = SharedPreferencesUtil.getInstance().getString(UserAppHelper.getTopAct(), "online_iso_country_code", "");
        if (countryCode.equals("")) {
            requestOnlineCountryCode(callback);
        } else {
            callback.onCountryCode(countryCode);
        }
    }

    /**
     * 得到CPU的数量.
     */
    static public int getCpuCount() {
        // Only a successful count reaches the cache; the SDK 10 and below branch returns 1 without
        // storing it.
        if (0 != cpuCountCache) {
            return cpuCountCache;
        }
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        } else {
            int numOfCPU = 0;

            try {
                // Tries three sources in turn, each used only when the one before gave 0: the
                // "possible" range file, the "present" range file, then counting cpuN entries in
                // the directory.
                numOfCPU = parseCpuRangeCount("/sys/devices/system/cpu/possible");

                if (0 == numOfCPU) {
                    numOfCPU = parseCpuRangeCount("/sys/devices/system/cpu/present");
                }

                if (0 == numOfCPU) {
                    numOfCPU = countCpuFiles("/sys/devices/system/cpu/");
                }
            } catch (Exception e) {
                numOfCPU = 0;
            }

            // With every source failing the count falls back to 1, which is then cached like a
            // real reading.
            if (0 == numOfCPU) {
                numOfCPU = 1;
            }
            cpuCountCache = numOfCPU;
            LogUtil.logDebug("COM-DevicesUtils", "设备 cpu num " + cpuCountCache);
            return numOfCPU;
        }
    }

    /**
     * Same caching and permission rules as getLocalMacAddress: "" when collection is refused, and
     * a limited occasion caches "" permanently.
     */
    static public String getAndroidId() {
        if(DevicePermissionHelper.allowCollectUserInfo2()) {
            if (androidIdCache == null) {
                androidIdCache = "";

                if (!DevicePermissionHelper.getOccasionLimitation2()) {
                    String androidId = "";
                    try {
                        androidId = Settings.Secure.getString(UserAppHelper.curApp().getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception ignored) {
                    }
                    // A null from Settings leaves the cache at "", so the result is never null
                    // once collection is allowed.
                    if (androidId != null) {
                        androidIdCache = androidId;
                    }
                }
            }
            return androidIdCache;
        }else{
            return "";
        }
    }

    /**
     * Returns the MD5 digest as 32 lower-case hex characters, or "" if the digest cannot be
     * created.
     */
    static public String md5Hex(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte aDigest : digest) {
                int v = aDigest;
                // Java bytes are signed, so a byte of -1 becomes 255 here and is written as "ff".
                if (v < 0) {
                    v += 256;
                }
                // Pads single-digit values so each byte takes two characters; a byte of 10 becomes
                // "0a" rather than "a".
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 文件读取，适用于分析proc文件
     */
    static private String readFileToString(String fileName) {

        StringBuilder builder = new StringBuilder();
        FileReader fileReader = null;

        try {
            fileReader = new FileReader(fileName);

            char[] buffer = new char[4096];
            int len = fileReader.read(buffer);

            while (len >= 0) {
                builder.append(buffer, 0, len);
                len = fileReader.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    /**
     * 获取系统主要的Locale. 需要注意，这个方法返回的是本地设置的Locale，而不是当前应用的语言。
     */
    @Deprecated
    public static Locale getLocale(Context context) {
        Locale loc = null;
        // On N and later the first entry of the default LocaleList is the user's top preference;
        // older releases fall back to Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            loc = localeList.get(0);
        } else {
            //noinspection deprecation
            loc = Locale.getDefault();
        }
        return loc;
    }

    /**
     * Returns "" on Android Q and later or when collection is refused; otherwise the first device
     * ID read, cached for the process, with a null or failed read cached as "".
     */
    static public String getImei() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DevicePermissionHelper.allowCollectUserInfo2()) {
            if (imeiCache == null) {
                imeiCache = "";
                if (!DevicePermissionHelper.getOccasionLimitation2()) {
                    String imei = "";

                    try {
                        TelephonyManager tm = (TelephonyManager) UserAppHelper.curApp().getSystemService(Context.TELEPHONY_SERVICE);
                        imei = tm.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (imei != null) {
                        imeiCache = imei;
                    }
                }
            }

            return imeiCache;
        }
        return "";
    }

    /**
     * Returns false outright for one channel; otherwise true when an su file exists in any of the
     * listed system directories.
     */
    public static boolean isRooted() {
        String channel = ChannelManager.getInstance().getUmengChannel();
        if (Channel.OPPO.equals(channel)) {
            return false;
        }
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File su = new File(path + "su");
                if (su.exists())
                    return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 解析 cpu 文件，格式：0-N 表示 cpu 的范围是 0 到 N
     */
    private static int parseCpuRangeCount(String cpuRangeFile) {

        InputStream is = null;

        try {
            is = new FileInputStream(cpuRangeFile);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String fileContents = buf.readLine();
            buf.close();

            if (null == fileContents) {
                return 0;
            }

            // matches() must cover the whole line, so the substring after "0-" is known to be all
            // digits before parsing.
            if (fileContents.matches("0-[\\d]+$")) {
                String num = fileContents.substring(2);
                return Integer.parseInt(num) + 1;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * 判断是否是大屏.
     */
    public static boolean isLargeScreen(Context context) {
        // The size bits of screenLayout are compared as a number, so both large and extra-large
        // layouts count as large.
        Configuration config = context.getResources().getConfiguration();
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 根据内存大小判断是否低配机器 1024 * 1024 * 1024L 字节为 1G
     * 用系统的 totalMem 内存大小进行判断, 小于等于指定的 G 数即为低配
     */
    public static boolean isMemoryBelowGb(Context context, int isMemoryBelowGb) {
        // getTotalMemory returns 0 when the total is not available, and 0 is below every limit, so
        // this returns true in that case.
        long totalMemory = getTotalMemory(context);
        // The cast applies to isMemoryBelowGb before the multiplications, so the arithmetic is
        // done in long and cannot overflow; 2 gives a limit of 2147483648 bytes.
        if (totalMemory <= (long) isMemoryBelowGb * 1024 * 1024 * 1024) {
            return true;
        }
        return false;
    }

    /**
     * 获取Wifi的数字地址。
     */
    @Deprecated
    public static String getWlanMacAddress() {
        // Same permission and caching rules as the other MAC and ID getters, returning "" when
        // collection is refused.
        if(DevicePermissionHelper.allowCollectUserInfo2()){
            if (wlanMacCache == null) {
                wlanMacCache = "";
                if (!DevicePermissionHelper.getOccasionLimitation2()) {

                    // Takes the trimmed first line printed by the shell command; the loop body
                    // runs at most once because both paths break.
                    String cmd = "cat /sys/class/net/wlan0/address ";
                    String storeMac = "";
                    try {
                        Process pp = Runtime.getRuntime().exec(cmd);
                        InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                        LineNumberReader input = new LineNumberReader(ir);

                        String line = "";
                        while (line != null) {
                            line = input.readLine();
                            if (line == null) {
                                break;
                            }
                            storeMac = line.trim();
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (storeMac == null || "".equals(storeMac)) {
                        try {
                            // Fallback when the shell gave nothing: the eth0 file, upper-cased and
                            // cut to 17 characters, the length of a colon-separated MAC; a shorter
                            // file throws in substring and leaves storeMac as "".
                            storeMac = readFileToString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    wlanMacCache = storeMac;
                }
                if (wlanMacCache == null) {
                    wlanMacCache = "";
                }
            }
            return wlanMacCache;
        }else{
            return "";
        }
    }

    /**
     * Returns "" on Android Q and later or when collection is refused; the serial is cut to at
     * most 20 characters.
     */
    static public String getSimSerialNumber2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DevicePermissionHelper.allowCollectUserInfo2()) {
            if (simSerialCache == null) {
                simSerialCache = "";
                if (!DevicePermissionHelper.getOccasionLimitation2()) {
                    String simSerialNumber = "";
                    try {
                        TelephonyManager tm = (TelephonyManager) UserAppHelper.curApp().getSystemService(Context.TELEPHONY_SERVICE);
                        simSerialNumber = tm.getSimSerialNumber();
                        if (simSerialNumber != null) {
                            if (simSerialNumber.length() > 20) {
                                simSerialNumber = simSerialNumber.substring(0, 20);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null serial from the platform is stored as is, so the cache stays unset
                    // and the lookup runs again on the next call, which then returns null.
                    simSerialCache = simSerialNumber;
                }
            }
            return simSerialCache;
        }
        return "";
    }

    @TargetApi(21)
    static public String getFullDeviceInfo() {
        // The subscriber ID both chooses the SP label, as in getBuildInfo, and is written out as
        // the IMSI field.
        String iCountry = DeviceUtils.getSubscriberId2();
        String sp = "";
        // PhoneNo is always written as an empty string.
        String phoneNo = "";
        if (!TextUtils.isEmpty(iCountry)) {
            if (iCountry.startsWith("46000")
                    || iCountry.startsWith("46002")) {
                sp = "China Mobile";
            } else if (iCountry.startsWith("46001")) {
                sp = "China Unicom";
            } else if (iCountry.startsWith("46003")) {
                sp = "China Telecom";
            }
        }
        String androidId = DeviceUtils.getAndroidId();
        String cpuAbi = DeviceUtils.getSupportedAbis();
        return String.format(
                Locale.ENGLISH,
                "ANDROID:%s,MANUFACTURER:%s,BRAND:%s,BOARD:%s,MODEL:%s,PRODUCT:%s,DISPLAY:%s,HARDWARE:%s,CPU_ABI:%s,DEVICE:%s,FINGERPRINT:%s,BOOTLOADER:%s,HOST:%s,RADIO:%s,TAGS:%s,TIME:%s,TYPE:%s,USER:%s,SDK:%s,RELEASE:%s,INCREMENTAL:%s,PhoneNo:%s,IMSI:%s,SP:%s,TABLET:%b",
                androidId,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.BOARD,
                Build.MODEL,
                Build.PRODUCT,
                Build.DISPLAY,
                Build.HARDWARE,
                cpuAbi,
                Build.DEVICE,
                Build.FINGERPRINT,
                Build.BOOTLOADER,
                Build.HOST,
                Build.getRadioVersion(),
                Build.TAGS,
                Build.TIME,
                Build.TYPE,
                Build.USER,
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.VERSION.INCREMENTAL,
                phoneNo,
                iCountry,
                sp,
                DeviceUtils.isLargeScreen(UserAppHelper.curApp())
        );
    }

    /**
     * Sends a GET (Volley method 0) to the configured "dads" host and calls the callback exactly
     * once: with the lower-cased isoCode from the JSON reply, or with "" when the reply cannot be
     * parsed or the request fails.
     */
    private static void requestOnlineCountryCode(final CountryCodeCallback callback) {
        LogUtil.logDebug("COM-DevicesUtils", "getOnlineOsCountryCodeResponse");
        RequestQueue requestQueue = VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue();
        String api_dads_url = HostConfigManager.getInstance().getBizHost("dads");
        String url_get = api_dads_url + "/dbt/getMyArea.do?format=json";
        LogUtil.logDebug("COM-DevicesUtils", "getOnlineOsCountry URL = " + url_get);
        StringRequest request = new StringRequest(0,
                url_get,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.logDebug("COM-DevicesUtils", "onResponse：" + response);
                        String countryCode = "";
                        try {
                            JSONObject object = new JSONObject(response);
                            countryCode = object.getString("isoCode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only a non-empty code is stored, so a failed lookup leaves the stored
                        // value empty and the next fetchOnlineCountryCode call asks the network
                        // again.
                        if (!TextUtils.isEmpty(countryCode)) {
                            countryCode = countryCode.toLowerCase();
                            SharedPreferencesUtil.getInstance().setString(UserAppHelper.getTopAct(), "online_iso_country_code", countryCode);
                        }
                        callback.onCountryCode(countryCode);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.logDebug("COM-DevicesUtils", "下载报错了");
                        if (null != error)
                            error.printStackTrace();
                        callback.onCountryCode("");
                    }
                }) {
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };

        requestQueue.add(request);
    }

    /**
     * Counts entries named "cpu" followed by a single digit; returns 0 when the directory cannot
     * be listed.
     */
    private static int countCpuFiles(String path) {

        File cpuDir = new File(path);
        File[] cpuFiles = cpuDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return Pattern.matches("cpu[0-9]", pathname.getName());
            }
        });

        if (null == cpuFiles) {
            return 0;
        }

        return cpuFiles.length;
    }

    public interface CountryCodeCallback {
        public void onCountryCode(String countryCode);
    }

    /**
     * 得到 Android 的版本信息.
     */
    public static String getOsVersion() {
        // For example "29,10": the API level, a comma, then the release string.
        return Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    }

    /**
     * Tries, in order, the SIM country, then the CDMA property lookup or the network country
     * depending on phone type, then the country of the first configuration locale; only two-letter
     * codes are accepted from the telephony sources, and every returned value is lower-cased.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            String code = telephonyManager.getSimCountryIso();
            if (null != code && 2 == code.length()) {
                return code.toLowerCase();
            }
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                code = getCdmaCountryCode();
            } else {
                code = telephonyManager.getNetworkCountryIso();
            }
            if (null != code && 2 == code.length()) {
                return code.toLowerCase();
            }
        }
        String country = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        // The locale fallback is returned whatever its length, so it may be "" when the locale has
        // no country.
        return country.length() == 2 ? country.toLowerCase() : country.toLowerCase();
    }

    /**
     * 得到语言的 code，例如中文的是 zh.
     */
    @Deprecated
    public static String getLanguageCode(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * 得到系统的语言码
     */
    @Deprecated
    public static String getLocaleTag(Context context) {
        //language
        String lang = getLanguageCode(context);
        int language_index = LocaleUtils.getInstance().getLanguageCode(context);
        if (lang.equals(Locale.CHINESE.getLanguage())) {
            if (language_index == 2) {
                lang = "tw";
            } else {
                lang = "cn";
            }
        } else if (lang.equals("es") && language_index == 7) {
            lang = "mx";
        }

        return lang;
    }

    /**
     * 判断是否是低端机，如果真的要准确区分低端机，还是要结合一些实际的评估值.
     * 现在是当1G以下的为低端机
     */
    public static boolean isLowRamDevice(Context context) {
        // Unlike isMemoryBelowGb, a total of 0 is not counted as low; the limit is 1073741824
        // bytes.
        long totalMem = DeviceUtils.getTotalMemory(context);
        return (totalMem > 0 && totalMem <= 1024 * 1024 * 1024L);
    }

    /**
     * 得到总的内存数据. 在4.1以下，得到的是0
     */
    public static long getTotalMemory(Context context) {
        // A reading of 0 is never cached, so on SDK below 16 each call logs and returns 0 again.
        if (0 != totalMemCache) {
            return totalMemCache;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(memoryInfo);

            totalMemCache = memoryInfo.totalMem;
            return totalMemCache;
        } else {
            LogUtil.logDebug("COM-DevicesUtils", "设备 total memory " + totalMemCache);
            return 0;
        }
    }

    /**
     * 得到可以用的RAM内存大小
     */
    public static long getAvailableMemory(Context context) {
        // The first non-zero reading is cached, so later calls return that same figure rather than
        // current free memory.
        if (0 != availMemCache) {
            return availMemCache;
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);

        availMemCache = memoryInfo.availMem;
        return availMemCache;
    }

    /**
     * The context is not used; this only empties the cached ABI string.
     */
    static public void resetCpuAbiCache(Context context){
        cpuAbiCache = "";
    }

    public static String getDeviceId2() {
        // Never forces a device id, so an unsupported device still gets a random one instead of an
        // error toast.
        return DeviceUtils.getDeviceUuid(false);
    }

    public static String getDeviceModelString() {
        return Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.BRAND + "," + Build.MODEL;
    }

    /**
     * 根据内存大小判断是否低配机器 1024 * 1024 * 1024L 字节为 1G 用系统的 totalMem 内存大小进行判断。
     * 小于等于3G 即为低配
     */
    public static boolean isMemoryBelow3Gb(Context context) {
        long totalMemory = DeviceUtils.getTotalMemory(context);
        // 3 * 1024 * 1024 fits in an int and the final 1024L widens it to long, giving 3221225472
        // bytes; a total of 0 also returns true.
        if (totalMemory <= 3 * 1024 * 1024 * 1024L) {
            return true;
        }
        return false;
    }

    public static String getCpuAbi() {
        // Returns the cached value as is, without computing it.
        return cpuAbiCache;
    }

    /**
     * 获取系统时区名.
     */
    public static String getTimeZoneName(Context context) {
        // Kept only if the time zone lookup throws an AssertionError; other exceptions propagate.
        String defaultTimeZone = "GMT+08:00";
        try {
            defaultTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        return defaultTimeZone;
    }

    /**
     * 得到 Locale 的 String，比如 en_US/zh_TW.
     */
    @Deprecated
    public static String getLocaleString(Context context) {
        return getLocale(context).toString();
    }

    /**
     * Returns "" on Android Q and later or when collection is refused; otherwise the first
     * subscriber ID read, cached for the process, with a null or failed read cached as "".
     */
    static public String getSubscriberId2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DevicePermissionHelper.allowCollectUserInfo2()) {
            if (subscriberIdCache == null) {
                subscriberIdCache = "";
                if (!DevicePermissionHelper.getOccasionLimitation2()) {
                    String subscriberId = "";

                    try {
                        TelephonyManager tm = (TelephonyManager) UserAppHelper.curApp().getSystemService(Context.TELEPHONY_SERVICE);
                        subscriberId = tm.getSubscriberId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (null != subscriberId) {
                        subscriberIdCache = subscriberId;
                    }
                }
            }
            return subscriberIdCache;
        }
        return "";
    }


    /**
     * Looks up the id in memory, then in shared preferences, and only then derives a new one,
     * writing it to both places; so the first id derived on a device is reused by later calls,
     * even after getAndroidId or getImei would give something else.
     */
    public static String getDeviceUuid(boolean pForce) {
        if (!DevicePermissionHelper.allowCollectUserInfo2()) {
            return "";
        }
        if (!TextUtils.isEmpty(UserAppHelper.g_dbt_devceid)) {
            return UserAppHelper.g_dbt_devceid;
        }
        String deviceId = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "DBT_DEVICEID", "");
        if (!TextUtils.isEmpty(deviceId)) {
            UserAppHelper.g_dbt_devceid = deviceId;
            return deviceId;
        }

        final String android_id_str = DeviceUtils.getAndroidId();
        try {
            if ((android_id_str == null || android_id_str.length() == 0) && pForce) {
                // With pForce set and no Android ID this jumps to the catch, leaving deviceId
                // empty so the toast below is shown.
                throw new AppRuntimeException("错误：不支持的设备");
            }
            // A usable Android ID gives a name-based UUID, so the same ID always maps to the same
            // device id. An empty ID and the one listed value are excluded and fall through to the
            // permission and IMEI path.
            if (android_id_str != null && android_id_str.length() > 0 && !"9774d56d682e549c".equals(android_id_str)) {
                deviceId = UUID.nameUUIDFromBytes(android_id_str.getBytes("UTF-8")).toString();
            } else if (ContextCompat.checkSelfPermission(UserAppHelper.curApp(), READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                deviceId = UUID.randomUUID().toString();
            } else {
                String imeiStr = DeviceUtils.getImei();
                // An IMEI that is empty, "0" or starts with "000" is not used and a random UUID is
                // taken instead.
                if (imeiStr != null && imeiStr.length() > 0 && !"0".equals(imeiStr) && !imeiStr.startsWith("000")) {
                    deviceId = UUID.nameUUIDFromBytes(imeiStr.getBytes("UTF-8")).toString();
                } else {
                    deviceId = UUID.randomUUID().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty id here is only possible when the derivation threw; without pForce it is
        // replaced by a random UUID, with pForce it is kept empty.
        if (TextUtils.isEmpty(deviceId)) {
            if (pForce == false) {
                deviceId = UUID.randomUUID().toString();
            } else {
                UserAppHelper.showToast(UserAppHelper.curApp(), "错误：不支持的设备");
            }
        }
        // An empty id is stored too, but the isEmpty checks above treat it as absent, so the next
        // call derives again.
        UserAppHelper.g_dbt_devceid = deviceId;
        SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "DBT_DEVICEID", deviceId);
        return deviceId;
    }

    /**
     * Returns the first signing certificate's encoded bytes, or null on any failure, including a
     * missing package or an empty signature array.
     */
    public static byte[] getSignatureBytes(Context context) {
        try {
            String pkg = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg,
                    64/*PackageManager.GET_SIGNATURES*/);
            return info.signatures[0].toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    static public String getSerial() {
        final String serial_str;
        if (DevicePermissionHelper.allowCollectUserInfo2()) {
            String tempSerialStr = "";
            try {
                tempSerialStr = Build.SERIAL;
            } catch (Exception e) {
                //ignore
            }

            // A null or "unknown" serial (any case) is normalized to "", so callers get either a
            // real value or "".
            if (tempSerialStr == null || tempSerialStr.equalsIgnoreCase("unknown")) {
                tempSerialStr = "";
            }
            serial_str = tempSerialStr;
        } else {
            serial_str = "";
        }
        return serial_str;
    }

    /**
     * Returns the first line printed by getprop, which may be null if nothing was printed;
     * "unKnow" only when starting the command throws an IOException.
     */
    public static String readCpuAbiFromShell() {
        try {
            Process pro = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader in = new BufferedReader(new InputStreamReader(pro.getInputStream()));
            String line = in.readLine();
            LogUtil.logDebug("COM-DevicesUtils", "cpu abi 为 " + line);
            return line;
        } catch (IOException e) {
            LogUtil.logDebug("COM-DevicesUtils", "获取 cpu abi 失败，返回 unKnow");
            return "unKnow";
        }
    }

    /**
     * 得到可能支持的ABIs.
     *
     * @return 返回一串字符串，多个之间使用逗号进行分割
     */
    static public String getSupportedAbis() {
        // Returns "" when collection is refused; otherwise the ABIs joined by commas, so {"x",
        // "y"} becomes "x,y".
        String supportedAbis = "";
        if (DevicePermissionHelper.allowCollectUserInfo2()) {
            try {
                // Before API 21 only the two legacy fields exist; the second is appended only when
                // it is non-empty.
                if (Build.VERSION.SDK_INT < 21) {
                    String cpuAbi2 = Build.CPU_ABI2;
                    if (TextUtils.isEmpty(cpuAbi2)) {
                        supportedAbis = Build.CPU_ABI;
                    } else {
                        supportedAbis = Build.CPU_ABI + "," + cpuAbi2;
                    }
                } else {
                    // The 64-bit list is used when it is non-null, and the 32-bit list only when
                    // it is null.
                    if (Build.SUPPORTED_64_BIT_ABIS != null) {
                        for (int i = 0; i < Build.SUPPORTED_64_BIT_ABIS.length; i++) {
                            if (i == 0) {
                                supportedAbis = Build.SUPPORTED_64_BIT_ABIS[i];
                            } else {
                                supportedAbis += "," + Build.SUPPORTED_64_BIT_ABIS[i];
                            }
                        }
                    } else if (Build.SUPPORTED_32_BIT_ABIS != null) {
                        for (int i = 0; i < Build.SUPPORTED_32_BIT_ABIS.length; i++) {
                            if (i == 0) {
                                supportedAbis = Build.SUPPORTED_32_BIT_ABIS[i];
                            } else {
                                supportedAbis += "," + Build.SUPPORTED_32_BIT_ABIS[i];
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return supportedAbis;
    }

    // 检测是否在模拟器上运行
    static public boolean isRunningOnQemu() {
        int result = 0; // 0表示真机 1表示模拟器
        Process process = null;
        DataOutputStream os = null;

        try {
            process = Runtime.getRuntime().exec("getprop ro.kernel.qemu");
            os = new DataOutputStream(process.getOutputStream());

            BufferedReader bf = new BufferedReader(new InputStreamReader(process.getInputStream(), "GBK"));

            // Writes "exit" to the process input and waits for it to end before reading, so the
            // output is complete.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();

            String line = bf.readLine();

            // Only an output of exactly 1 means emulator; no output or non-numeric text throws
            // NumberFormatException, which is caught and gives false.
            int value = Integer.valueOf(line).intValue();
            if(value == 1) {
                result = 1;
            }
        } catch(IOException e) {
        } catch(NumberFormatException e) {
        } catch(InterruptedException e) {
            LogUtil.logError("COM-DevicesUtils", "Interrupted!" + e);
            // Restores the interrupt flag that waitFor cleared, so callers further up can still
            // see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            try {
                if(os != null) {
                    os.close();
                }
                if(process != null) {
                    process.destroy();
                }
            } catch(Exception e) {
            }
            UserAppHelper.LogD("com.droider.checkqemu", "run finally");
        }
        return result == 1;
    }
}
