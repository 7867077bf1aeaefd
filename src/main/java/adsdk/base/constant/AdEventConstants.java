/*
 * Lookup table of ad event names, indexed by event type, so reordering or inserting an entry
 * shifts the meaning of every later index.
 */
package adsdk.base.constant;

/**
 * 广告统计事件名，按事件类型取下标：0 请求，1 填充，2 展示，3 点击，4 展示超时，5 激励视频播放完成，6 请求失败，7 展示失败
 */
public class AdEventConstants {
    public static final String[] EVENT_NAMES = {
            "dbt_ad_request",
            "dbt_ad_success",
            "dbt_ad_show",
            "dbt_ad_click",
            "dbt_ad_showTimeOut",
            "dbt_ad_video_completed",
            "dbt_ad_request_fail",
            "dbt_ad_show_fail"
    };
}
