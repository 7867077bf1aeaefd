/*
 * Sends a retention event for the current launch-day count at most once per count, recording in
 * shared preferences that it was sent. It also forwards duration levels as a labelled event.
 */
package com.common.common.statistic;

import android.content.Context;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.util.Locale;

public class DailyRetentionHelper {
	
	/**
	 * The day count goes into both the preference key and the label. For example, day 3 uses
	 * dbt_user_3_day_start_key and day_3_start. After the first report the key holds "true", so
	 * later calls for the same count only log.
	 */
	public static void reportDailyRetention(Context context){
		int days = AppLaunchStats.getInstance().getLaunchDays(context);
		
		String dbtKey = String.format(Locale.ENGLISH, "dbt_user_%d_day_start_key", days);
		boolean isDbtStart = ConfigValueParser.parseBoolean(SharedPreferencesUtil.getInstance().getString(context, dbtKey, String.valueOf(false)), false);
		if (!isDbtStart){
			BaseActivityHelper.onEvent("user_days", String.format(Locale.ENGLISH, "day_%d_start", days));
			SharedPreferencesUtil.getInstance().setString(context, dbtKey, String.valueOf(true));
			log(String.format(Locale.ENGLISH, "Examplesoft事件统计上报%d日留存", days));
		} else {
			log(String.format(Locale.ENGLISH, "%d日留存已经上报", days));
		}
	}
	
	protected static void log(String msg){
		LogUtil.logDebug("COM-COMStatisticHelper", msg);
	}

    /**
     * For example, level 2 is sent as label time_level_2 under af_level_achieved.
     */
    public static void reportDurationLevel(int level) {
        log("上报给服务器时长累计事件："+level);
        StatisticsAgent.onEventLabel("af_level_achieved", "time_level_" + level);
    }
	
}
