/*
 * Logs memory figures and reports low-memory state. checkLowMemory queries ActivityManager for
 * system totals, then logProcessMemory for this process's PSS breakdown, logging everything
 * through LogUtil under the MemoryUtil tag, and returns the system's lowMemory flag. formatBytes
 * turns a byte count into a readable string, and formatKb adapts the kilobyte values that
 * Debug.MemoryInfo reports to it.
 */
package com.common.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import java.math.BigDecimal;

public class MemoryUtils {

    /**
     * Converts kilobytes to bytes first; e.g. 2048 KB becomes 2097152 bytes and formats as 2.00MB.
     */
    public static String formatKb(double len) {
        double resultLen = len * 1024;
        return formatBytes(resultLen);
    }

    private static void logProcessMemory(ActivityManager am) {
        //自己所属进程的内存信息
        int pId = Process.myPid();
        int[] myMempid = new int[]{pId};
        // A one-element pid array yields at most one MemoryInfo, which is why only index 0 is
        // read.
        Debug.MemoryInfo[] myMemory = am.getProcessMemoryInfo(myMempid);
        if (myMemory.length > 0) {
            logMessage("-PSS memoryInfo,totalPss: " + formatKb(myMemory[0].getTotalPss()));
            int dalvikPss = myMemory[0].dalvikPss;
            int dalvikPrivateDirty = myMemory[0].dalvikPrivateDirty;
            int dalvikSharedDirty = myMemory[0].dalvikSharedDirty;
            logMessage(" dalvikPss: " + formatKb(dalvikPss));
            logMessage(" privateDirty: " + formatKb(dalvikPrivateDirty));
            logMessage(" sharedDirty: " + formatKb(dalvikSharedDirty));
            logMessage("\n");
            int nativePss = myMemory[0].nativePss;
            int nativePrivateDirty = myMemory[0].nativePrivateDirty;
            int nativeSharedDirty = myMemory[0].nativeSharedDirty;
            logMessage(" nativePss: " + formatKb(nativePss));
            logMessage(" privateDirty: " + formatKb(nativePrivateDirty));
            logMessage(" sharedDirty: " + formatKb(nativeSharedDirty));
            int otherPss = myMemory[0].otherPss;
            int otherPrivateDirty = myMemory[0].otherPrivateDirty;
            int otherSharedDirty = myMemory[0].otherSharedDirty;
            logMessage(" otherPss: " + formatKb(otherPss));
            logMessage(" privateDirty: " + formatKb(otherPrivateDirty));
            logMessage(" sharedDirty: " + formatKb(otherSharedDirty));
        }
    }

    /**
     * The logging happens on every call, before the flag is returned.
     */
    public static boolean checkLowMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        logMessage("系统总内存:" + formatBytes(outInfo.totalMem));
        logMessage("系统剩余内存:" + formatBytes(outInfo.availMem));
        logMessage("系统剩余内存低于 " + formatBytes(outInfo.threshold) + " 时视为低内存运行");
        logMessage("系统是否处于低内存运行：" + outInfo.lowMemory);
        logProcessMemory(am);
        return outInfo.lowMemory;
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose value is below 1024, rounding
     * half-up to two decimals; e.g. 1536 gives kb 1.5 and mb below 1, so 1.50KB. Values under 1024
     * are printed raw with Byte, such as 512.0Byte, since the double is concatenated directly.
     */
    public static String formatBytes(double total) {
        double zoomBits = 1024;
        double kb = total / zoomBits;
        if (kb < 1) {
            return "" + total + "Byte";
        }
        double mb = kb / zoomBits;
        if (mb < 1) {
            // Building the BigDecimal from Double.toString rounds the decimal text of the value
            // rather than its full binary expansion.
            return "" + new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / zoomBits;
        if (gb < 1) {
            return "" + new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / zoomBits;
        if (tb < 1) {
            return "" + new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return "" + new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    private static void logMessage(String msg) {
        LogUtil.logDebug("MemoryUtil", msg);
    }
}
