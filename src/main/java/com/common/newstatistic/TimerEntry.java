/*
 * Formats a timer's elapsed time as text in a chosen unit. format subtracts the stored base from
 * SystemClock.elapsedRealtime, adds the stored offset, and converts the milliseconds to hours,
 * minutes or seconds, or keeps them as milliseconds, with three decimals.
 */
package com.common.newstatistic;

import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 计时器数据
 */
class TimerEntry {

    private TimeUnit unit;
    private long baseElapsed;
    private long offset;

    String format() {
        long time = 0;
        long now = SystemClock.elapsedRealtime();
        long curBase = this.baseElapsed;
        now -= curBase;

        float result = 0f;
        try {
            time = now + this.offset;
            // A negative total or one above 24*60*60*1000 = 86400000 ms, one day, yields "0".
            if(time<0 || time>24*60*60*(long)1000){
                return String.valueOf(0);
            }
            if (this.unit == TimeUnit.HOURS) {
                result = time/1000f/60f/60f;
            } else if (this.unit == TimeUnit.MINUTES) {
                result = time/1000f/60f;
            } else if (this.unit == TimeUnit.SECONDS) {
                result = time/ 1000f;
            } else {
                result = (float)time;
            }
            if(result<0){
                return String.valueOf(0);
            }
            // Example: 90500 ms with SECONDS gives 90.500; Locale.CHINA keeps a dot as the decimal
            // separator.
            return String.format(Locale.CHINA, "%.3f", result);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(0);
        }
    }
}
