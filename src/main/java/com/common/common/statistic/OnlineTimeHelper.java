/*
 * Schedules one-off run-level statistics at configured online-time thresholds.
 * registerUploadCallback loads a JSON config from the app assets and picks its tablet or phone
 * item list. It then restores from shared preferences how many items have already fired and
 * registers an OnlineTimeUploader with OnlineTimeAgent. On every time tick the uploader forwards
 * the usage duration, fires at most one item whose threshold falls inside the latest tick window,
 * and persists the new fired count.
 */
package com.common.common.statistic;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.util.Log;

import com.common.common.UserAppHelper;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.ConfigValueParser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class OnlineTimeHelper {
    private static  String TAG = "COM-OnLineTimeHelper";
    /**
     * True for large and xlarge screens: the size bits of screenLayout are masked out and compared
     * with SCREENLAYOUT_SIZE_LARGE.
     */
    private boolean isTablet(Context context){
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Returns the parsed config, or null when the asset cannot be opened or read; lines are joined
     * without their line breaks before Gson parses them.
     */
    private OnLineTimeStatis loadConfig(){
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb;
        String line;

        OnLineTimeStatis onLineTimeStatis= null;
        try {
            AssetManager assetManager = UserAppHelper.curApp().getAssets();

            is=assetManager.open("AppUserTimeConfig.json");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            sb = new StringBuilder();

            line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            log("解析配置数据成功："+sb.toString());
            Gson gson = new Gson();
            onLineTimeStatis= gson.fromJson(sb.toString(),OnLineTimeStatis.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return   onLineTimeStatis;
    }

    protected static void log(String msg) {
            Log.i(TAG, msg);
    }
    public void  registerUploadCallback(Context context){
        // A null config leaves items as the empty list, so the uploader only forwards durations
        // and never fires an item.
        OnLineTimeStatis onLineTimeStatis   =loadConfig();
        ArrayList<OnLineTimeStatis.EventItem> items = new ArrayList<>();
        if(onLineTimeStatis!=null){
            // The tablet config is used only when the pad list is non-empty and the device is
            // large or bigger; otherwise the phone list is used where one is given.
            if(onLineTimeStatis.getPad()!=null&&!onLineTimeStatis.getPad().isEmpty()&&isTablet(UserAppHelper.curApp())){
                log("判断类型是平板，启用平板的配置数据");
                items=onLineTimeStatis.getPad();
            }else{
                log("判断类型是手机，启用手机的配置数据");
                if(onLineTimeStatis.getPhone()!=null){
                    items=onLineTimeStatis.getPhone();
                }
            }
        }
        log("配置的的数据条数："+items.size());
        String sucCount =SharedPreferencesUtil.getInstance().getString(context,"liveTimeUpedCount","0");
        log("已上传的数据条数："+sucCount);
        // The uploader writes this count back as a decimal string; a stored value that is not a
        // decimal integer makes Integer.valueOf throw here.
        int integerSuc=Integer.valueOf(sucCount);
        OnlineTimeAgent.instance().addTimeCallbck(new OnlineTimeUploader(items,integerSuc));
    }


    /**
     * Holds the chosen items and how many have fired, persisted under the same preference key that
     * registerUploadCallback reads; the count records how many items fired, not which ones.
     */
    private class OnlineTimeUploader implements com.common.common.onlinetime.OnlineTimeListener {
        private ArrayList<OnLineTimeStatis.EventItem> items;
        private int uploadCount;
        @Override
        public void onTimeUpdate(Long onlineMillis, int tickIntervalSeconds) {
            StatisticHelper2.reportAppUsageDuration(onlineMillis,tickIntervalSeconds);
            // Once the fired count equals the item count nothing more is matched, but the duration
            // above is still reported on every tick.
            if(items.size()==uploadCount){
                log("数据已上报完成");
                return ;
            }
            for(OnLineTimeStatis.EventItem   item:items){
                double reportTime=item.getMinTime()*60d;

                boolean satisfy=false;
                // The window is (onlineMillis - tickIntervalSeconds, onlineMillis]: with minTime
                // 5, reportTime is 300, so onlineMillis 300 and tick 10 give (290, 300], which
                // matches, while 310 gives (300, 310], which does not, so each threshold matches
                // on one tick.
                if (reportTime>(onlineMillis-tickIntervalSeconds)&&reportTime<=onlineMillis) {
                    log("捕获配置数据与当前在线时长一致开始统计");
                    satisfy = true;
                }

                if(satisfy){
                    for (String event:item.getEvents()) {
                        StatisticHelper2.reportAppRunLevel(ConfigValueParser.parseInt(event,0));
                    }
                    uploadCount++;
                    SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "liveTimeUpedCount",String.valueOf(uploadCount));
                    log("总上报的数量："+(uploadCount));
                    log("剩余报的数量："+(items.size()-uploadCount));
                    // Stops at the first matching item, so at most one item is counted per tick.
                    break;
                }

            }
        }

        private OnlineTimeUploader(ArrayList<OnLineTimeStatis.EventItem> items, int uploadCount) {
            this.uploadCount = uploadCount;
            this.items = items;
        }
    }
}
