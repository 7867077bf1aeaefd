/*
 * Adapts an interstitial ad view, built per request, to the base interstitial adapter lifecycle.
 * startRequestAd checks the network, the comma-separated ad id string and the activity. It then
 * moves to the UI thread to build the view, configure its close button and start loading. Results
 * come back through the adListener field and are forwarded as notify calls. Load results are
 * dropped after a timeout or once the activity finishes. startShowAd attaches the view full screen
 * to the activity content and shows it, while isloaded, set on load success, decides whether a
 * close is reported.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common.common.UserApp;
import com.common.common.net.NetworkStateProvider;
import com.common.common.utils.CommonUtil;
import com.jh.utils.AdsTestUtil;
import com.ixnovio.api.utils.EventReporter;

import adsdk.core.listener.AdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;

public class ApiVideoInterstitialAdapter extends BaseInterstitialAdapter {
    private String TAG="AdvApi Video Inters";
    public final static int ADPLAT_ID = 0;
    public final static boolean IS_VIDEO_INTERS = true;

    private String mLocaionId;
    private int mApiId;

    private long time;
    private boolean isloaded = false;
    private adlib.api.ads.interstitial.ApiInterstitialView instertitial;

    public ApiVideoInterstitialAdapter(Context context, InterstitialConfig ijConfig, AdPlatConfig adPlatConfig, AdRequestListener adListener) {
        super(context, ijConfig, adPlatConfig, adListener);
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the view itself rather than the isloaded flag, and it stays false
        // until the UI-thread runnable of a request has built the view.
        return instertitial != null ? instertitial.isLoadAds() : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log(" onActivityResult");
        // The view only gets the result when it exists and an Intent is present; the base class
        // always receives it afterwards.
        if(instertitial!=null && data!=null){
            instertitial.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinishClearCache() {
        // After this reset a close callback produces no close notification until a new load
        // success sets the flag again.
        isloaded = false;
    }


    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }


    @Override
    public boolean startRequestAd() {
        // The tag is rebuilt on each request so every later log line carries the platform id.
        TAG=adPlatConfig.platId+"---Api Video Inters---";
        log("广告开始");
        if(!NetworkStateProvider.getInstance().isNetworkAvailable(ctx)){
            return false;
        }
        time=System.currentTimeMillis();
        isloaded = false;
        int platId=adPlatConfig.platId;
        // Example: platId 52801 becomes 528 by integer division, while ids up to 10000 pass
        // unchanged.
        if (platId>10000){
            platId=platId/100;
        }

        String adIdsStr= adPlatConfig.adIdVals;
        String[] str=adIdsStr.split(",");
        // Platform 521 ignores the configured ids and uses a fixed pair, 523 is refused, and 528
        // or 532 use the first configured value as pid with app id "1", so "abc" becomes
        // {"1","abc"}.
        if (521==platId){
            str=new String[]{"1","1"};
        }
        if (523==platId){
            return false;
        }
        if (528==platId||532==platId){
            str=new String[]{"1",str[0]};
        }

        // At least two entries are required and any extra entries are ignored.
        if (str.length>=2){
            String appid =str[0];
            String pid = str[1];
            log("appid : "+appid);
            log("pid : "+pid);
            if(TextUtils.isEmpty(appid)||TextUtils.isEmpty(pid)){
                return false;
            }
        }else {
            return  false;
        }
        // ctx must be an Activity here and in every later cast; the cast throws otherwise.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The numeric API id is the second element of the array that ApiIdsHelper returns for the
        // normalized platId.
        final int apiId = ApiIdsHelper.getApiIds(platId)[1];
        log("apiId : "+apiId);
        final String appid = str[0];
        final String pid = str[1];
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (apiId == 21) {
                    adsdk.api.ads.manager.ApiSdkManager.getInstance().initSDK(ctx);
                }
                // These values are kept for the event reports sent from startShowAd and the
                // listener callbacks.
                mApiId=apiId;
                mLocaionId=pid;
                instertitial = new adlib.api.ads.interstitial.ApiInterstitialView(ctx, apiId, appid, pid,  adListener);
                if(instertitial!=null){
                    instertitial.setRotate(false);
                }

                // Density converts the configured close-button size from dp to pixels.
                DisplayMetrics metric = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                defaultDisplay.getMetrics(metric);
                float density = metric.density;

                String clsbtnSize=adPlatConfig.clsbtnSize;
                log(" adPlatConfig.clsbtnPosition : "+adPlatConfig.clsbtnPosition);
                // The close button is only customized for a nonzero position with a size string.
                // Example: "30,…" at density 2.0 gives (int)(60.5) = 60, and an unparseable or
                // zero value leaves width 0, which is still passed on.
                if(adPlatConfig.clsbtnPosition!=0&&clsbtnSize!=null) {
                    String[] split = clsbtnSize.split(",");
                    int width = 0;
                    try {
                        double parseDouble = Double.parseDouble(split[0]);
                        if (parseDouble != 0) {
                            width = (int) (parseDouble * density + 0.5);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        log(" parseDouble failed" + e);
                    }
                    log(" width : " + width + "  adPlatConfig.clsbtnPosition : " + adPlatConfig.clsbtnPosition);
                    if (instertitial != null) {
                        instertitial.setClsBtn(adPlatConfig.clsbtnPosition, width);
                    }
                }
                if(instertitial!=null){
                    instertitial.load();
                }
            }
        });

        return true;
    }

    @Override
    public void startShowAd() {
        if(instertitial!=null&&ctx!=null&&!((Activity) ctx).isFinishing()){
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) instertitial.getParent();
                    // A view that already has a parent is already shown, so a repeated show
                    // neither attaches it twice nor reports the event again.
                    if (parent != null) {
                        return;
                    }
                    EventReporter.getInstance().reportEvent(EventReporter.api_ad_adapter_start_show, "itst", mApiId, mLocaionId);
                    ((Activity) ctx).addContentView(instertitial, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    instertitial.show();
                }
            });
        }
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG+msg);
    }

    com.ixnovio.api.utils.ApiAdListener adListener = new com.ixnovio.api.utils.ApiAdListener() {

        @Override
        public void onRecieveSuccess(View view) {
            // A late result after the timeout, or after the activity has finished, is ignored so
            // the base adapter gets no second outcome.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("请求成功  "+(System.currentTimeMillis()-time));
            // The flag is set before notifying success so a close during or after the notification
            // is reported.
            isloaded = true;
            notifyRequestAdSuccess();
            EventReporter.getInstance().reportEvent(EventReporter.api_ad_adapter_success, "itst", mApiId, mLocaionId);

        }

        @Override
        public void onRecieveFailed(View view, String errcode) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("请求失败 "+errcode);
            notifyRequestAdFail(errcode);
        }

        // Display and click callbacks have no timeout guard and are always forwarded.
        @Override
        public void onDisplayed(View view) {
            log("展示成功  ");
            notifyShowAd();
            EventReporter.getInstance().reportEvent(EventReporter.api_ad_adapter_show, "itst", mApiId, mLocaionId);
        }

        @Override
        public void onClicked(View view) {
            log("点击  ");
            notifyClickAd();
        }

        @Override
        public void onClosedAd(View view) {
            log("onClosedAd isloaded : " +isloaded);
            if(ctx!=null && !((Activity) ctx).isFinishing()){
                // A close is reported only when a load success was recorded and not since cleared
                // by onFinishClearCache.
                if(isloaded){
                    log("关闭  ");
                    notifyCloseAd();
                }
            }
        }

        @Override
        public void onCompleted(View view) {

        }

        @Override
        public void onSpreadPrepareClosed() {
            log("SpreadPrepareClosed" );
        }

    };

    private boolean checkImeiFail(){
        boolean checkIMEI = CommonUtil.checkIMEI(UserApp.getIMEI());
        if(!checkIMEI){
            return true;
        }
        return false;
    }
}
