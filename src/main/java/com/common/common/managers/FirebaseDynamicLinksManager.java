package com.common.common.managers;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public interface FirebaseDynamicLinksManager {

    void shareDynamicLinks(Activity activity, String message);

    void checkLoadedByDynamicLinks(Activity activity);

    String getCurDynamicLinks();
}
