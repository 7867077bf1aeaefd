/*
 * Registers the InMobi SDK for the platform ids it serves and starts it at application start
 * unless either delay check defers it; privacy changes are forwarded only once it runs.
 */
package com.jh.adapters;

import android.app.Application;

/**
 * Inmobi聚合
 * 
 */
public class InMobiAdapter extends BaseAdsSdkAdapter {
    public final static int[] PLAT_IDS = {106, 850, 107, 867};
    private final static String INMOBI_DELAY_INIT_KEY = "inmobi_initsdk_delay";

    @Override
    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    @Override
    public void initAdsSdk(Application application, String appkey) {
        if(delayInit()){
            return;
        }
        // Checked after the general delay with an InMobi-specific key, so either check can defer
        // initialization.
        if(specialDelayInit(INMOBI_DELAY_INIT_KEY)){
            return;
        }
        InmobiInitManager.getInstance().initSDK(application, appkey, null);
    }

    @Override
    public void updatePrivacyStates() {
        if (InmobiInitManager.getInstance().isInit()) {
            InmobiInitManager.getInstance().updatePrivacyStates();
        }
    }


}
