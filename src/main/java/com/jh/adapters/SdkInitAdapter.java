/*
 * Registers the Pangle SDK for the listed platform ids and starts it at application start with the
 * given app key, unless delayInit defers it.
 */
package com.jh.adapters;

import android.app.Application;

/**
 * Pangle聚合
 * 
 */
public class SdkInitAdapter extends BaseAdsSdkAdapter {
    public final static int[] PLAT_IDS = {635, 649, 681, 716, 818, 673, 668, 669};

    @Override
    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    @Override
    public void initAdsSdk(Application application, String appkey) {
        if(delayInit()){
            return;
        }
        PangleSdkManager.getInstance().initSDK(application, appkey, null);
    }


}
