/*
 * initPlatforSDK makes sure initInmobiSDK runs on the main looper, posting to it when called from
 * another thread. For EEA or unknown locations, gdpr "1" and a consent flag from the personal-ads
 * setting are written into consentObject before InMobiSdk.init. Elsewhere the object is passed as
 * it stands. The init callback reports success, or stores the error message and reports failure
 * through the base class. setConsetObject replaces the object used by later inits, and
 * updatePrivacyStates forwards the age-restriction flag to the SDK.
 */
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.common.common.privacy.EeaLocationHelper;
import com.jh.utils.AgeRestrictionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton that starts the InMobi SDK with GDPR consent built from EeaLocationHelper.
 */
public class InmobiInitManager extends BaseInitManager {
    static InmobiInitManager instance;
    /**
     * Starts empty and is sent to the SDK empty outside the EEA unless replaced.
     */
    private JSONObject consentObject = new JSONObject();      //contains your consent choices

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static InmobiInitManager getInstance() {
        if (instance == null) {
            synchronized (InmobiInitManager.class) {
                if (instance == null) {
                    instance = new InmobiInitManager();
                }
            }
        }
        return instance;
    }

    private InmobiInitManager() {
        TAG = "InmobiInitManager ";
    }


    private void initInmobiSDK(Context context) {
        boolean isLocationEea = EeaLocationHelper.locationInEeaOrUnknown();
        boolean isAllowPersonalAds = EeaLocationHelper.isAllowShowPersonalAds(context);
        if (isLocationEea) {
            try {
                if (isAllowPersonalAds) {
                    // put overwrites existing keys, so repeated inits update the flag instead of
                    // adding a second one.
                    consentObject.put("gdpr_consent_available", true);
                } else {
                    consentObject.put("gdpr_consent_available", false);
                }
                consentObject.put("gdpr", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        InMobiSdk.init(context, FIRSTID, consentObject,
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        if (error == null) {
                            OnInitSuccess("");
                        } else {
                            initErrorMsg = error.getMessage();
                            OnInitFaile(error);
                        }
                    }
                });
    }

    @Override
    public void initPlatforSDK(Context context) {
        // Calls already on the main thread init immediately; all others are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initInmobiSDK(context);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initInmobiSDK(context);
                }
            });
        }
    }

    public void setChildDirected(boolean isAgeRestrictedUser) {
        InMobiSdk.setIsAgeRestricted(isAgeRestrictedUser);
    }

    public void setConsetObject(JSONObject object) {
        consentObject = object;
    }

    @Override
    public void updatePrivacyStates() {
        setChildDirected(AgeRestrictionUtil.isAgeRestrictedUser());
    }
}
