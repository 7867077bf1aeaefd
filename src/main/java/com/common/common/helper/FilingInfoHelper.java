/*
 * Static facade for licence and filing information: each call looks up the BanhaoProvider in
 * RouteRegistry and forwards to it. The two getFilingInfo overloads reach different provider
 * methods, one for the app filing number and one for in-game text that needs an Activity. The
 * string calls return an empty string when no provider is registered, and showFilingInfo then does
 * nothing.
 */
package com.common.common.helper;

import android.app.Activity;
import android.content.Context;

import com.common.route.banhao.BanhaoProvider;

import route.registry.RouteRegistry;

/**
 * 版号、备案信息：转发给路由中注册的 BanhaoProvider，未注册时返回空串
 */
public class FilingInfoHelper {

    private static BanhaoProvider getProvider() {
        return RouteRegistry.getInstance().getSingleProvider(BanhaoProvider.class);
    }

    /**
     * 应用备案号
     */
    public static String getFilingInfo() {
        BanhaoProvider provider = getProvider();
        if (provider != null) {
            // The no-argument overload reads getAppFilingsString, while the Activity overload
            // below reads getBanhaoInGame.
            return provider.getAppFilingsString();
        }
        return "";
    }

    /**
     * 游戏内显示的版号信息
     */
    public static String getFilingInfo(Activity activity) {
        BanhaoProvider provider = getProvider();
        if (provider != null) {
            return provider.getBanhaoInGame(activity);
        }
        return "";
    }

    public static void showFilingInfo(Context context) {
        BanhaoProvider provider = getProvider();
        if (provider != null) {
            // Without a provider nothing is shown and no error is raised.
            provider.showBanhao(context);
        }
    }
}
