/*
 * Connects the Tapjoy SDK through a lazily created singleton. It applies consent and
 * child-directed settings to Tapjoy's privacy policy and caches the user token that bidding
 * adapters read. initPlatforSDK reports the connect result through OnInitSuccess or OnInitFaile.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.jh.utils.AgeRestrictionUtil;
import com.common.common.privacy.EeaLocationHelper;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyInitManager extends BaseInitManager{
    public static final String IMPRESSION_ID = "Tapjoy Ad Impression";
    private static TapjoyInitManager instance = null;
    
    private volatile boolean canRequestVideo = true;

    private String bidToken = "";

    public static TapjoyInitManager getInstance() {
        if (instance == null) {
            synchronized (TapjoyInitManager.class) {
                if (instance == null) {
                    instance = new TapjoyInitManager();
                }
            }
        }
        return instance;
    }


    private TapjoyInitManager(){
        TAG = "TapjoyInitManager ";
    }


    /**
     * The token is fetched from Tapjoy only while the cached value is empty. An empty result is
     * fetched again on the next call, and a non-empty one is returned unchanged for the life of
     * the singleton.
     */
    public String getTapJoyToken(){
        if(TextUtils.isEmpty(bidToken)){
            bidToken = Tapjoy.getUserToken();
        }
        return bidToken;
    }

    public void setChildDirected(boolean isChild){
        TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
        privacyPolicy.setBelowConsentAge(isChild);
    }

    @Override
    public void initPlatforSDK(Context context) {
        // An empty flag table is passed to connect.
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        Tapjoy.connect(context, FIRSTID, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                boolean isEea = EeaLocationHelper.locationInEeaOrUnknown();
                boolean allowPers = EeaLocationHelper.isAllowShowPersonalAds(context);
                TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
                // Consent is set only when the user is in the EEA or the location is unknown: "1"
                // if personalised ads are allowed, "0" otherwise. Outside the EEA it is left
                // unchanged.
                if(isEea){
                    if(allowPers){
                        privacyPolicy.setUserConsent("1"); //User consented
                    }else {
                        privacyPolicy.setUserConsent("0"); //User does not consent
                    }
                }
                OnInitSuccess("");
            }

            @Override
            public void onConnectFailure() {
                OnInitFaile("");
            }
        });
    }

    @Override
    public void updatePrivacyStates() {
        // An age-restricted user is marked as below consent age in Tapjoy's privacy policy.
        boolean isChild = AgeRestrictionUtil.isAgeRestrictedUser();
        setChildDirected(isChild);
    }
}
