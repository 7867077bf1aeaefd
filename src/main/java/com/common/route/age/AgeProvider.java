/*
 * Declares an age-prompt contract: showAge shows the prompt for a placement on an Activity and
 * reports through a ShowAgeCallBack, while getAgeVaule returns a boolean.
 */
package com.common.route.age;

import android.app.Activity;

import com.common.common.managers.ShowAgeCallBack;

import route.registry.provider.ProviderVersionSource;

public interface AgeProvider extends ProviderVersionSource {
    /**
     * Fields declared in an interface are always public static final, so the modifiers here add
     * nothing.
     */
    public static final String TAG = "AgeProvider";

    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

    /**
     * 显示年龄框
     */
    void showAge(Activity context, String placement, ShowAgeCallBack showAgeCallBack);

    boolean getAgeVaule();

}
