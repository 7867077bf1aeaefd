/*
 * Requests and shows a Mintegral rewarded video. startRequestAd reads the unit id and asks
 * MintegralInitManager to initialize. Once initialization succeeds, loadVideo creates or reuses a
 * single MBRewardVideoHandler on the UI thread, and rewardVideoListener turns the handler's
 * callbacks into the adapter's notify calls. startShowAd plays the video only when the handler
 * reports ready, and onFinishClearCache drops the handler so the next load builds a new one.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.utils.AdsTestUtil;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import adsdk.core.listener.VideoAdRequestListener;

/**
 * 激励视频广告加载
 */
public class MintegralVideoAdapter extends BaseVideoAdapter {
    public final static int ADPLAT_ID = 661;
    private static String TAG = ADPLAT_ID + "------Mintegral Video ";
    private MBRewardVideoHandler mMTGRewardVideoHandler = null;

    public MintegralVideoAdapter(Context ctx, VideoConfig adzConf, AdPlatConfig platConf, VideoAdRequestListener listener) {
        super(ctx, adzConf, platConf, listener);

    }

    private void loadVideo(final String unitId) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The handler is created once and kept, and later loads reuse it until
                // onFinishClearCache clears it.
                if (mMTGRewardVideoHandler == null) {
                    mMTGRewardVideoHandler = new MBRewardVideoHandler(ctx, "", unitId);
                    mMTGRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
                }
                // If a video is already cached, success is reported at once and no new load is
                // started.
                if (mMTGRewardVideoHandler.isReady()) {
                    log("广告已经缓存，可以直接播放");
                    notifyRequestAdSuccess();
                } else {
                    log("广告已经没有缓存，重新load");
                    mMTGRewardVideoHandler.load();
                }
            }
        });
    }

    private void log(String msg)
    {
        // Overwrites the static TAG on each call, so all instances share the platId that was
        // written last.
        TAG = adPlatConfig.platId + "------Mintegral Video ";
        AdsTestUtil.LogDByDebug(TAG+msg);
    }

    @Override
    public boolean isLoaded() {
        // Returns false before the first load and after onFinishClearCache.
        return mMTGRewardVideoHandler != null && mMTGRewardVideoHandler.isReady();
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if (mMTGRewardVideoHandler != null) {
            mMTGRewardVideoHandler.setRewardVideoListener(null);
            mMTGRewardVideoHandler = null;
        }
    }


    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String idStr = adPlatConfig.adIdVals;
        String[] ids = idStr.split(",");
        // The expected layout is "appId,appKey,unitId". Anything that splits into fewer than three
        // parts, such as "a,b" or "a,b,", is refused. Only unitId is checked for emptiness.
        if (ids.length < 3) {
            return false;
        }
        String appId = ids[0];
        String appKey = ids[1];
        final String unitId = ids[2];
        log(" unitid: " + unitId);
        if (TextUtils.isEmpty(unitId) || ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // Initialization is requested on every start, and loading runs only from onInitSucceed. So
        // true here means the request is under way, not that a video is loaded.
        MintegralInitManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new BaseInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object o) {
                loadVideo(unitId);
            }

            @Override
            public void onInitFail(Object o) {

            }
        });
        return true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        // Showing is skipped without any notification when the Activity is finishing or no video
        // is ready.
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 对激励类广告进行ready判断
                    if (mMTGRewardVideoHandler != null && mMTGRewardVideoHandler.isReady()) {
                        mMTGRewardVideoHandler.show();
                    }
                }
            });
        }
    }

    RewardVideoListener rewardVideoListener = new RewardVideoListener() {
        @Override
        public void onLoadSuccess(MBridgeIds ids) {
            log("onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds ids) {
            log("onVideoLoadSuccess:"+ids.getUnitId());
            // Readiness is checked again because this callback can arrive after the handler was
            // cleared or while it is not ready. That case is reported as a failure.
            if(mMTGRewardVideoHandler != null && mMTGRewardVideoHandler.isReady()){
                notifyRequestAdSuccess();
            }else {
                notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
            }
        }

        @Override
        public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
            log("onVideoLoadFail errorMsg = " + errorMsg);
            notifyRequestAdFail("errorMsg = " + errorMsg);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            log("onAdShow");
            notifyVideoStarted();
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
            log("onAdClose");
            notifyCloseVideoAd();
        }

        @Override
        public void onShowFail(MBridgeIds ids, String errorMsg) {
            log("onShowFail");
            // Error code 0 is sent with the SDK message, and a close notification follows so the
            // show flow ends as if the video had been closed.
            notifyShowAdError(0,errorMsg);
            notifyCloseVideoAd();
        }

        @Override
        public void onVideoAdClicked(MBridgeIds ids) {
            log("onVideoAdClicked");
            notifyClickAd();
        }

        @Override
        public void onVideoComplete(MBridgeIds ids) {
            log("onVideoComplete");
            // Completion and reward are both reported from this callback; onAdClose grants no
            // reward.
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }

        @Override
        public void onEndcardShow(MBridgeIds ids) {
            log("onEndcardShow");
        }
    };
}
