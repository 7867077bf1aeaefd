/*
 * Carries the adapter and its parsed ids into SDK initialization. On success it posts a load task
 * to the adapter's activity UI thread, while a failure does nothing, so no load starts.
 */
package com.jh.adapters;

import android.app.Activity;

class PubmaticInitListener implements BaseInitManager.InitListener {

    final PubmaticRewardedVideoAdapter adapter;
    final String pid;
    final String appId;
    final String unitId;

    PubmaticInitListener(PubmaticRewardedVideoAdapter adapter,String pid,String appid,String unitId) {
        this.adapter=adapter;
        this.pid=pid;
        this.appId=appid;
        this.unitId=unitId;
    }

    @Override
    public void onInitSucceed(Object arg0) {
        ((Activity) adapter.ctx).runOnUiThread(new PubmaticRewardedLoadTask(this));
    }

    @Override
    public void onInitFail(Object arg0) {

    }
}
