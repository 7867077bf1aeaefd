/*
 * Initializes the HyBid SDK once, through a lazily created singleton, and keeps HyBid's COPPA flag
 * in step with the app's age-restriction state. initPlatforSDK passes FIRSTID and the Application
 * to HyBid and calls OnInitSuccess when HyBid's initialisation callback arrives.
 */
package com.jh.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jh.utils.AgeRestrictionUtil;

import net.pubnative.lite.sdk.HyBid;

public class HyBidInitManager extends BaseInitManager{


    static HyBidInitManager instance = null;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static HyBidInitManager getInstance() {
        if (instance == null) {
            synchronized (HyBidInitManager.class) {
                if (instance == null) {
                    instance = new HyBidInitManager();
                }
            }
        }
        return instance;
    }

    private HyBidInitManager(){
        TAG = "HybidInitManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        Application application = null;
        // An Activity is unwrapped to its Application. A Context of any other type leaves
        // application null, and null is then passed to HyBid.
        if(context instanceof Activity)
        {
            Activity activity = (Activity) context;
            application =activity.getApplication();
        }else if(context instanceof Application)
        {
            application = (Application) context;
        }

        HyBid.initialize(FIRSTID, application, new HyBid.InitialisationListener() {
            @Override
            public void onInitialisationFinished(boolean isSuccess) {
                OnInitSuccess("");
            }
        });
    }


    public void setChildDirected(boolean isChild) {
        HyBid.setCoppaEnabled(isChild);
    }

    @Override
    public void updatePrivacyStates() {
        // An age-restricted user turns COPPA mode on, and any other user turns it off.
        boolean isChild = AgeRestrictionUtil.isAgeRestrictedUser();
        setChildDirected(isChild);
    }
}
