/*
 * Starts the Audience Network SDK once through the BaseInitManager queue and gives out bidder
 * tokens.
 */
package com.jh.adapters;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

/**
 * Meta Audience Network SDK 初始化，以及 bidding 用的 token
 */
public class FacebookManager extends BaseInitManager {
    private static FacebookManager instance;

    public static synchronized FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    private FacebookManager() {
        TAG = "FacebookManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        AudienceNetworkAds.initialize(context, success -> {
            if (success) {
                OnInitSuccess("");
            } else {
                // The SDK gives only a boolean, so the failure carries an empty error and
                // initErrorMsg is not set.
                OnInitFaile("");
            }
        });
    }

    public String getFaceBookToken(Context context) {
        // Calls the token provider directly and does not check whether initialisation has
        // finished.
        return BidderTokenProvider.getBidderToken(context);
    }
}
