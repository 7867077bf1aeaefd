/*
 * Starts and updates a shared ad SDK through SdkInitManager: initAdsSdk returns early when
 * delayInit() is true and otherwise initializes with no listener, while updatePrivacyStates passes
 * privacy changes on only after the manager reports it is initialized.
 */
package com.jh.adapters;

import android.app.Application;

public class AdsSdkManager extends BaseAdsSdkAdapter {
    public static final int[] PLAT_IDS = {
            108,
            807,
            881,
            144,
    };

    @Override
    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    @Override
    public void initAdsSdk(Application application, String appId){
        if (delayInit()){
            return;
        }
        SdkInitManager.getInstance().initSDK(application,appId,null);
    }


    @Override
    public void updatePrivacyStates() {
        if(SdkInitManager.getInstance().isInit()){
            SdkInitManager.getInstance().updatePrivacyStates();
        }
    }
}
