/*
 * Singleton that reports network request start, success and failure as req_statistic_info events
 * through StatisticHelper2. Requests whose bizid is remotecfg also get extra config_net_status_*
 * events. The status-code, timeout and default failure variants all go through reportFail.
 * shouldStatistic and getBizIdWhiteList each build a value from online config once and cache it;
 * the reporting methods here do not consult either one.
 */
package com.common.common.statistic;

import android.text.TextUtils;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求失败率埋点  请求失败类型如下：
 *1, default 其它异常
 *2, timeout请求超时
 *3, status_code_xxx 返回错误码
 */
public class RequestStatisticHelper {
    static String tag = "RequestStatisticHelper";
    private static final RequestStatisticHelper instance =new RequestStatisticHelper();
    private ConcurrentHashMap<String, Long> map = new ConcurrentHashMap<String, Long>();
    /**
     * Static and filled lazily, so the first getBizIdWhiteList call fixes the list for the whole
     * process.
     */
    private static List<String> bizIdWhiteList;

    /**
     * Null until the first shouldStatistic call, then cached for the life of the singleton.
     */
    private Boolean statisticFilter;

    /**
     * 切量过滤器， 20% 可以配置
     */
    public boolean shouldStatistic(){
        // The user's ratio from StatisticFilter is compared with the configured maximum, with 20
        // given to parseInt as the fallback. For example, ratio 15 with max 20 gives TRUE, ratio
        // 35 gives FALSE, and a max of 0 gives FALSE whatever the ratio.
        if (statisticFilter == null){
            int userFilterRatio = StatisticFilter.getInstance().getUserRatio();
            int filterMax = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("net_status_statistic_filter"), 20);
            LogUtil.logDev("statisticRatio,mRatio:"+userFilterRatio+",statisticRatio:"+filterMax );
            if (filterMax == 0){
                statisticFilter = Boolean.FALSE;
            } else {
                if(userFilterRatio > filterMax){
                    statisticFilter = Boolean.FALSE;
                } else {
                    statisticFilter = Boolean.TRUE;
                }
            }
             if(statisticFilter ){
                 LogUtil.logDebug(tag,"statisticFilter = TRUE");
             }else{
                 LogUtil.logDebug(tag,"statisticFilter = FALSE");
             }
        }
        return statisticFilter;
    }

    private RequestStatisticHelper() {    }

    public static RequestStatisticHelper getInstance() {
        return instance;
    }

    //网络请求状态统计
    private void reportRequest(String host, String bizid,String errortype,String errormsg,String uuid,String status,int duration){
        // Start events carry no duration. Only fail events carry errortype and errormsg. host and
        // errormsg are cut to 200 characters, and the trailing 1 is handed to StatisticHelper2
        // unchanged.
        HashMap<String,Object> Map = new HashMap<>();
        Map.put("host", truncate(host));
        Map.put("bizid", bizid);
        Map.put("uuid", uuid);
        Map.put("request_status", status);
        if(!"start".equals(status)){
            Map.put("_duration_ms", duration);
        }
        if("fail".equals(status)){
            Map.put("errortype", errortype);
            Map.put("errormsg", truncate(errormsg));
        }
        StatisticHelper2.reportEventWithAttribute("req_statistic_info", Map, 1);
    }

    //截取前200个字符
    private String truncate(String requestMsg){
        if(null == requestMsg)
            return null;
        // Keeps at most the first 200 chars, e.g. a 350-char message becomes 200 chars, while a
        // 50-char one is returned whole.
        int index = Math.min(requestMsg.length(),200);
        return requestMsg.substring(0, index);
    }

    //返回错误码失败
    public void reportFailWithStatusCode(String host, String bizid, String statusCode,String errorMsg,String uuid,int durationMs){
        // For example, statusCode "404" produces errorType status_code_404.
        String errorType = "status_code_" + statusCode;
        reportFail(host,bizid,errorType,errorMsg,uuid,durationMs);
    }

    public List<String> getBizIdWhiteList() {
        if (bizIdWhiteList == null) {
            // An empty config value falls back to the single entry remotecfg. Otherwise the value
            // is split on commas without trimming, so "a, b" yields "a" and " b".
            String biz = BaseActivityHelper.getOnlineConfigParams("net_status_biz_filter");
            if(TextUtils.isEmpty(biz)){
                biz = "remotecfg";
            }
            LogUtil.logDebug(tag,"Current Fetch statisticBizId = " + biz);

            if (TextUtils.isEmpty(biz)){
                bizIdWhiteList = new ArrayList<String>();
            } else {
                String[] strs = biz.split(",");
                bizIdWhiteList = new ArrayList<String>(Arrays.asList(strs));
            }

            if(LogUtil.isDebug()){
                StringBuilder sb = new StringBuilder();
                for (String s : bizIdWhiteList) {
                    sb.append(s);
                    sb.append(", ");
                }
                LogUtil.logDebug(tag,"Current Fetch bizIdWhiteList = " + sb.toString());
            }
        }
        return bizIdWhiteList;
    }

    //请求超时
    public void reportTimeout(String host, String bizid,String uuid,int durationMs){
        String errorMsg = "request timeout";
        reportFail(host,bizid,"timeout",errorMsg,uuid,durationMs);
    }

    //其它异常
    public void reportDefaultFail(String host, String bizid, String errorMsg,String uuid,int durationMs){
        reportFail(host,bizid,"default",errorMsg,uuid,durationMs);
    }

    //开始
    public void reportStart(String host, String bizid,String uuid){
        // The detailed event needs host, bizid and uuid to be non-empty. The remotecfg event below
        // does not depend on that check, so an empty host with bizid remotecfg still sends
        // config_net_status_start.
        if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(bizid) && !TextUtils.isEmpty(uuid)){
            reportRequest(host,bizid,"","",uuid,"start",0);
        }

        if ("remotecfg".equals(bizid)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("att", true);
            StatisticHelper2.reportEventWithAttribute("config_net_status_start", map, 4);
        }
    }

    //成功
    public void reportSuccess(String host, String bizid,String uuid,int durationMs){
        if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(bizid) && !TextUtils.isEmpty(uuid)){
            reportRequest(host,bizid,"","",uuid,"success",durationMs);
        }

        if ("remotecfg".equals(bizid)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("att", true);
            StatisticHelper2.reportEventWithAttribute("config_net_status_success", map, 4);
        }
    }

    //失败
    public void reportFail(String host, String bizid, String errorType, String errorMsg, String uuid, int durationMs) {
        // This check requires errorType and errorMsg but not uuid, so a fail event can be sent
        // with a null or empty uuid.
        if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(bizid) && !TextUtils.isEmpty(errorType) && !TextUtils.isEmpty(errorMsg)){
            reportRequest(host,bizid,errorType,errorMsg,uuid,"fail",durationMs);
        }

        if ("remotecfg".equals(bizid)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("att", true);
            StatisticHelper2.reportEventWithAttribute("config_net_status_fail", map, 4);
        }
    }

}
