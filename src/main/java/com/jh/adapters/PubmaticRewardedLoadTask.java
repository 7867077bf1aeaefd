/*
 * Creates the rewarded ad on the UI thread from the ids held by the init listener, stores it in
 * the adapter, attaches the adapter's listener and starts loading.
 */
package com.jh.adapters;

import android.text.TextUtils;

import com.pubmatic.sdk.rewardedad.POBRewardedAd;

class PubmaticRewardedLoadTask implements Runnable {

    final PubmaticInitListener initListener;

   PubmaticRewardedLoadTask(PubmaticInitListener listener) {
        initListener = listener;
    }

    @Override
    public void run() {
        // An empty pid gives profile id 0, and the adapter has already checked pid with
        // PubmaticInitManager.isNumeric.
        int profileid = 0;
        if(!TextUtils.isEmpty(initListener.pid)){
            profileid=Integer.parseInt(initListener.pid);
        }
        initListener.adapter.log(" profileid : "+ profileid);
        initListener.adapter.rewardedAd = POBRewardedAd.getRewardedAd(initListener.adapter.ctx, initListener.appId, profileid, initListener.unitId);
        initListener.adapter.rewardedAd.setListener(initListener.adapter.listener);
        initListener.adapter.rewardedAd.loadAd();

    }
}
