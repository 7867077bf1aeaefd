/*
 * Tracks ad revenue reported per impression and turns it into analytics events along three paths.
 * init reads the "ad_top_revenue" online parameter into a window length in days plus labelled
 * thresholds sorted by ascending limit. reportAdsReveue then adds each amount to a running total
 * kept in SharedPreferences, and each threshold the total reaches inside the current window is
 * sent once as a named event. The same call also feeds two separate small-amount accumulators: one
 * is sent through FirebaseReporter and the other as "client_ad_revenue", and each is flushed and
 * zeroed once its sum reaches a threshold. The window start day, total and reported keys survive
 * restarts through SharedPreferences, while lastLabel lives only in memory and is rebuilt from the
 * stored total.
 */
package com.jh.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.statistic.FirebaseReporter;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AdsRevenueReport {

    private static final String TAG = "AdsRevenueReport";

    /**
     * Keys for the two small-amount accumulators used at the end of reportAdsReveue; they are kept
     * apart from the window total stored under "FirebaseRevenueAccumulatedNewKey".
     */
    private static final String SP_LOCAL_VALUE = "sp_local_total_new_value";
    private static final String SP_LOCAL_AF_VALUE = "sp_local_total_af_new_value";

    /**
     * Stays null until init parses a valid config, and reportAdsReveue skips threshold events
     * while it is null. Whenever it is set, init has already run cacheUploadedListString, so
     * uploadedList is non-null too.
     */
    private AdsRevenueLtvBean ltvBean;
    /**
     * Keys (label followed by limit) of the levels already reported in the current window,
     * mirrored to SharedPreferences as one "="-joined string.
     */
    private List<String> uploadedList;
    /**
     * In-memory copy of the window total, loaded lazily from SharedPreferences by
     * cacheAccumulationRevenue and written back by setAccumulationRevenue.
     */
    private Float accumulatedRevenue;
    /**
     * Window start day, in the same day count computed in addAccumulationForUploadLevel. While it
     * is null in this process, the stored value is read on each call.
     */
    private Long accumulatedDay;
    /**
     * Band matched most recently; getSatisfiedLimitLabel starts its search here and returns null
     * while the total still falls in this same band.
     */
    private AdsRevenueLtvBean.AdLimitLevel lastLabel;

    // 返回满足条件区间端的label
    private AdsRevenueLtvBean.AdLimitLevel addAccumulationForUploadLevel(float addRevenue) {
        // Days since the epoch with 8 hours added first, so the day changes at 16:00 UTC (midnight
        // at UTC+8) rather than at midnight UTC.
        long currentDay = (System.currentTimeMillis() + 8 * 60 * 60 * 1000) / (1000 * 60 * 60 * 24);
        if (currentDay < 0){
            return null;
        }
        long accumulationStartDay = getAccumulationAccumulatedStartDay();
        // On first use this loads the stored total and, if it is non-zero, runs
        // getSatisfiedLimitLabel on it only to set lastLabel, so a band reached before a restart
        // is not returned again for the same total.
        cacheAccumulationRevenue();
        long durationDay = currentDay - accumulationStartDay;
        // A window ends once it has run for days or more, or when the stored start lies after
        // today. Example: days 7, start day 100 and today 107 give a duration of 7, so the window
        // resets and this amount alone starts the new total. With no stored start the start day is
        // 0 and the first call always resets; with days of 0 or less every call resets.
        if (durationDay >= ltvBean.getDays() || durationDay < 0) {
            // 采集时间范围已经用完，重置数据采集
            AdsTestUtil.LogDByDebug("Reset Accumulation. current limit day is == " + ltvBean.getDays());
            lastLabel = null;
            setAccumulationAccumulatedStartDay(currentDay);
            setAccumulationRevenue(addRevenue);
            emptyUploadReportFlag();
            return getSatisfiedLimitLabel(addRevenue);
        } else {
            // 正常采集累积阶段
            BigDecimal b1 = new BigDecimal(Float.toString(accumulatedRevenue));
            BigDecimal b2 = new BigDecimal(Float.toString(addRevenue));
            float accumalationRevenue = b1.add(b2).floatValue();
            setAccumulationRevenue(accumalationRevenue);
            return getSatisfiedLimitLabel(accumalationRevenue);
        }
    }

    // 返回包含新满足条件区间端在内的前面区间端label list
    private List<AdsRevenueLtvBean.AdLimitLevel> addAccumulationForUploadLevels(float addRevenue) {
        // Null means no new band was reached, either because the total is below the lowest limit
        // or because it is still in lastLabel's band; the caller then sends nothing.
        AdsRevenueLtvBean.AdLimitLevel limitLevel = addAccumulationForUploadLevel(addRevenue);
        if (limitLevel != null) {
            List<AdsRevenueLtvBean.AdLimitLevel> list = new ArrayList<>();
            // Levels are sorted with the lowest limit first, so every level from index 0 through
            // maxIndex is at or below the matched band. Each key is label plus limit, and only
            // keys not already in uploadedList are returned, so each key is reported at most once
            // per window.
            int maxIndex = ltvBean.getData().indexOf(limitLevel);
            // Example: with levels a at 1 and b at 5 and a total of 6, maxIndex is 1, so keys
            // "a1.0" and "b5.0" are both returned if neither was sent yet. This catches up a lower
            // band that one large amount jumped over.
            for (int i = 0; i <= maxIndex; i++) {
                AdsRevenueLtvBean.AdLimitLevel templevel = ltvBean.getData().get(i);
                String key = templevel.label + templevel.getLimit();
                if (!uploadedList.contains(key)) {
                    list.add(templevel);
                    uploadedList.add(key);
                }
            }
            // Persisting right after adding keys keeps the stored list in step with what is about
            // to be reported, so a restart does not send those levels twice.
            storeUploadedListString();
            return list;
        }
        return null;
    }

    private void cacheAccumulationRevenue() {
        if (accumulatedRevenue == null) {
            accumulatedRevenue = SharedPreferencesUtil.getInstance().getFloat(UserAppHelper.curApp(), "FirebaseRevenueAccumulatedNewKey", 0f);
            if (accumulatedRevenue != 0f){
                getSatisfiedLimitLabel(accumulatedRevenue);
            }
        }
    }

    /**
     * Reads the stored "="-joined key string back into a list. init runs it before ltvBean is set,
     * and an empty or missing string leaves an empty list.
     */
    private void cacheUploadedListString() {
        if (uploadedList == null) {
            uploadedList = new ArrayList<>();
            String string = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "FirebaseRevenueUploadedListKey", null);
            if (!TextUtils.isEmpty(string)) {
                String[] array = string.split("=");
                if (array.length > 0) {
                    uploadedList = new ArrayList<>(Arrays.asList(array));
                }
            }
        }
    }

    /**
     * Called on window reset so every level can be reported again in the new window;
     * storeUploadedListString then writes null because the list is empty.
     */
    private void emptyUploadReportFlag() {
        if (uploadedList != null) {
            uploadedList.clear();
            storeUploadedListString();
        }
    }

    /**
     * Returns 0 when nothing has been stored, which makes the next duration check start a new
     * window.
     */
    private long getAccumulationAccumulatedStartDay() {
        if (accumulatedDay == null) {
            return SharedPreferencesUtil.getInstance().getLong(UserAppHelper.curApp(), "FirebaseRevenueAccumulatedDayKey", 0);
        } else {
            return accumulatedDay;
        }
    }

    /**
     * Scans bands from lastLabel upward and treats the last level as open-ended. Example: with
     * levels a at 1, b at 5 and c at 10, a total of 6 matches b, 12 matches c and 0.5 matches
     * nothing. It also returns null when the band found is lastLabel; otherwise it records that
     * band as the new lastLabel.
     */
    private AdsRevenueLtvBean.AdLimitLevel getSatisfiedLimitLabel(float accumalationRevenue) {
        int startIndex = 0;
        if (lastLabel != null) {
            startIndex = ltvBean.getData().indexOf(lastLabel);
        }
        for (int i = startIndex; i < ltvBean.getData().size(); i++) {
            AdsRevenueLtvBean.AdLimitLevel level1 = ltvBean.getData().get(i);
            if (i < ltvBean.getData().size() - 1) {
                AdsRevenueLtvBean.AdLimitLevel level2 = ltvBean.getData().get(i + 1);
                // Each band covers [limit(i), limit(i+1)). This relies on the list being sorted
                // by ascending limit, so those ranges are non-empty.
                if (accumalationRevenue >= level1.getLimit() && accumalationRevenue < level2.getLimit()) {
                    if (lastLabel == level1) {
                        AdsTestUtil.LogDByDebug("Current limit level already uploaded.");
                        return null;
                    } else {
                        lastLabel = level1;
                        return level1;
                    }
                }
            } else {
                // The top level has no upper bound, so any total at or above its limit matches it.
                if (accumalationRevenue >= level1.getLimit()) {
                    if (lastLabel == level1) {
                        AdsTestUtil.LogDByDebug("Current limit level already uploaded.");
                        return null;
                    } else {
                        lastLabel = level1;
                        return level1;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Keeps the field and SharedPreferences in step; after this call
     * getAccumulationAccumulatedStartDay no longer re-reads the stored value.
     */
    private void setAccumulationAccumulatedStartDay(long day) {
        accumulatedDay = day;
        SharedPreferencesUtil.getInstance().setLong(UserAppHelper.curApp(), "FirebaseRevenueAccumulatedDayKey", day);
    }

    private void setAccumulationRevenue(float revenue) {
        accumulatedRevenue = revenue;
        AdsTestUtil.LogDByDebug("Current accumulation revenue is == " + revenue);
        SharedPreferencesUtil.getInstance().setFloat(UserAppHelper.curApp(), "FirebaseRevenueAccumulatedNewKey", revenue);
    }

    /**
     * Joins keys with "=" to match the split in cacheUploadedListString; an empty list writes
     * null, which clears the stored key.
     */
    private void storeUploadedListString() {
        if (uploadedList != null && uploadedList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedList.size(); i++) {
                sb.append(uploadedList.get(i));
                if (i != uploadedList.size() - 1) {
                    sb.append("=");
                }
            }
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "FirebaseRevenueUploadedListKey", sb.toString());
        } else {
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "FirebaseRevenueUploadedListKey", null);
        }
    }

    /**
     * Expected format is "days,label_limit,label_limit,...". For example, "7,a_1,b_5" gives a
     * 7-day window with level a at 1 and b at 5. Any bad part stops parsing and leaves ltvBean as
     * it was, so a partly valid config is never applied.
     */
    public void init() {
        String json = BaseActivityHelper.getOnlineConfigParams("ad_top_revenue");
        String configValue = ConfigValueParser.parseString(json, null);
        if (!TextUtils.isEmpty(configValue)) {
            cacheUploadedListString();
            String[] array = configValue.split(",");
            List<AdsRevenueLtvBean.AdLimitLevel> levelList = new ArrayList<>();
            boolean correct = true;
            int daySum = 0;
            String errorMsg = null;
            for (int i = 0; i < array.length; i++) {
                // The first element is the window length in days and must parse as an int.
                if (i == 0) {
                    String day = array[0];
                    if (TextUtils.isEmpty(day)) {
                        correct = false;
                        errorMsg = "Day empty error! ads_ltv == " + configValue;
                        break;
                    }
                    try {
                        daySum = Integer.parseInt(day);
                    } catch (NumberFormatException e) {
                        correct = false;
                        errorMsg = "Day format error! ads_ltv == " + configValue;
                        break;
                    }
                } else {
                    String value = array[i];
                    if (TextUtils.isEmpty(value)) {
                        correct = false;
                        errorMsg = "Limit empty error! ads_ltv == " + configValue;
                        break;
                    }
                    // Each level needs exactly one "_" with non-empty parts on both sides, so "a_"
                    // and a label that itself contains "_" are both rejected.
                    String[] temp = value.split("_");
                    if (temp.length != 2) {
                        correct = false;
                        errorMsg = "Limit format error! ads_ltv == " + configValue;
                        break;
                    }
                    String label = temp[0];
                    String limitStr = temp[1];
                    if (TextUtils.isEmpty(label) || TextUtils.isEmpty(limitStr)) {
                        correct = false;
                        errorMsg = "Limit format error! ads_ltv == " + configValue;
                        break;
                    }
                    float limit;
                    try {
                        limit = Float.parseFloat(limitStr);
                    } catch (NumberFormatException e) {
                        correct = false;
                        errorMsg = "Limit format error! ads_ltv == " + configValue;
                        break;
                    }
                    AdsRevenueLtvBean.AdLimitLevel level = new AdsRevenueLtvBean.AdLimitLevel(label, limit);
                    levelList.add(level);
                }
            }
            if (correct) {
                // 设置进ltv对象
                ltvBean = new AdsRevenueLtvBean(daySum, levelList);
                // 按阈值升序排列
                Collections.sort(ltvBean.getData(), new Comparator<AdsRevenueLtvBean.AdLimitLevel>() {
                    @Override
                    public int compare(AdsRevenueLtvBean.AdLimitLevel o1, AdsRevenueLtvBean.AdLimitLevel o2) {
                        // getSatisfiedLimitLabel and addAccumulationForUploadLevels both rely on
                        // this order. When two levels share a limit, the band between them is
                        // empty and can never match.
                        return Float.compare(o1.getLimit(), o2.getLimit());
                    }
                });
                AdsTestUtil.LogDByDebug("Parse ads_ltv success");
            } else {
                AdsTestUtil.LogDByDebug(errorMsg);
            }
        } else {
            AdsTestUtil.LogDByDebug("Not found ads_ltv online params");
        }
    }

    /**
     * Threshold events are sent first, and only when a config was parsed; the two accumulators
     * below run on every call regardless.
     */
    public void reportAdsReveue(float valueMicros, int adType, String format, String adSourceUnitId, int precisionType) {
        AdsTestUtil.LogDByDebug("reportAdsRevenue valueMicros == " + valueMicros);
        if (ltvBean != null) {
            List<AdsRevenueLtvBean.AdLimitLevel> uploadLevels = addAccumulationForUploadLevels(valueMicros);
            if (uploadLevels != null && uploadLevels.size() > 0){
                for (AdsRevenueLtvBean.AdLimitLevel level : uploadLevels) {
                    // For example, a 7-day window and label b give "ads_revenue_7days_b".
                    String eventName = "ads_revenue_" + ltvBean.getDays() + "days_" + level.getLabel();
                    HashMap<String, Object> hashMapData = new HashMap();
                    hashMapData.put("att", true);
                    StatisticUtils.onNewEventOnlyOnce(eventName, hashMapData, new int[]{
                                    4,
                                    3
                            }
                    );
                    AdsTestUtil.LogDByDebug("onEventAdsRevenue eventName == " + eventName);
                }
            }
        }

        // 0.01 firebase上报
        float limit1 = 0.01f;
        // Amounts below 0.01 are held back and summed; once the sum reaches 0.01, the whole sum is
        // sent with this call's ad details and reset to 0. Example: a stored 0.004 plus 0.003
        // gives 0.007, which is saved; a following 0.005 gives 0.012, which is sent.
        float localTotalValue = SharedPreferencesUtil.getInstance().getFloat(UserAppHelper.curApp(), SP_LOCAL_VALUE, 0f);
        localTotalValue = localTotalValue + valueMicros;
        if (localTotalValue < limit1) {
            SharedPreferencesUtil.getInstance().setFloat(UserAppHelper.curApp(), SP_LOCAL_VALUE, localTotalValue);
            AdsTestUtil.LogDByDebug("" + limit1 + " limit save localTotalValue == " + localTotalValue);
        } else {
            AdsTestUtil.LogDByDebug("" + limit1 + " limit report localTotalValue == " + localTotalValue);
            FirebaseReporter.reportAdRevenue(localTotalValue, adType, format, adSourceUnitId, precisionType);
            SharedPreferencesUtil.getInstance().setFloat(UserAppHelper.curApp(), SP_LOCAL_VALUE, 0);
        }

        // appsflyer上报，阈值取在线参数，默认0.01
        float localAfTotalValue = SharedPreferencesUtil.getInstance().getFloat(UserAppHelper.curApp(), SP_LOCAL_AF_VALUE, 0f);
        localAfTotalValue = localAfTotalValue + valueMicros;
        // The threshold comes from the "ad_cumulative_revenue" online parameter with 0.01 as
        // fallback. A parsed 0 is also replaced by 0.01, while a negative value makes every call
        // send.
        limit1 = ConfigValueParser.parseFloat(BaseActivityHelper.getOnlineConfigParams("ad_cumulative_revenue"), limit1);
        AdsTestUtil.LogDByDebug("ad_cumulative_revenue == " + limit1);
        if (limit1 == 0f) limit1 = 0.01f;
        if (localAfTotalValue < limit1) {
            SharedPreferencesUtil.getInstance().setFloat(UserAppHelper.curApp(), SP_LOCAL_AF_VALUE, localAfTotalValue);
            AdsTestUtil.LogDByDebug("" + limit1 + " limit save localAfTotalValue == " + localAfTotalValue);
        } else {
            AdsTestUtil.LogDByDebug("" + limit1 + " limit report localAfTotalValue == " + localAfTotalValue);
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("att", true);
            eventValues.put("af_revenue", localAfTotalValue);
            eventValues.put("ad_platform", String.valueOf(adType));
            eventValues.put("ad_source", adSourceUnitId);
            eventValues.put("ad_format", format);
            eventValues.put("precision_type", precisionType);
            eventValues.put("af_currency", "USD");
            // The amount sent is the accumulated sum, but the platform, source, format and
            // precision are those of the current impression only.
            StatisticHelper2.reportEventWithAttribute("client_ad_revenue", eventValues, 3);
            SharedPreferencesUtil.getInstance().setFloat(UserAppHelper.curApp(), SP_LOCAL_AF_VALUE, 0);
        }
    }

    /**
     * Parsed config holding the window length in days and the levels; init sorts the levels in
     * place by ascending limit.
     */
    @Keep
    static class AdsRevenueLtvBean {

        private List<AdLimitLevel> data;
        private int days;

        public AdsRevenueLtvBean(int days, List<AdLimitLevel> levels) {
            this.days = days;
            this.data = levels;
        }

        public List<AdLimitLevel> getData() {
            return data;
        }

        public int getDays() {
            return days;
        }

        public void setData(List<AdLimitLevel> data) {
            this.data = data;
        }

        public void setDays(int days) {
            this.days = days;
        }

        /**
         * One threshold: the window total reaching limit causes one event named after label.
         */
        static class AdLimitLevel {
            private String label;
            private float limit;

            public AdLimitLevel(String label, float limit) {
                this.label = label;
                this.limit = limit;
            }

            public String getLabel() {
                return label;
            }

            public float getLimit() {
                return limit;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLimit(float limit) {
                this.limit = limit;
            }
        }
    }
}
