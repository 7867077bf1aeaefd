/*
 * Opens this app's store page with a market: intent and falls back to the Play website if no
 * activity handles it. If that also fails, it only logs. Both intents carry NEW_TASK so any
 * Context, not only an Activity, can start them.
 */
package com.common.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.common.common.Channel;

/**
 * 打开应用商店中本应用的详情页：google渠道用Google Play，其余交给系统的market处理，都没有时打开网页版
 */
public class StoreLauncher {
    private static final String GOOGLE_PLAY = "com.android.vending";

    public static void launchStore(Context ctx, String pkg, String channelTag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // The channel tag only has to contain Channel.GOOGLE. The intent is then pinned to the
        // Play Store package, and if that package is missing, startActivity throws and the web
        // fallback runs.
        if (channelTag != null && channelTag.contains(Channel.GOOGLE)) {
            intent.setPackage(GOOGLE_PLAY);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(web);
            } catch (ActivityNotFoundException e1) {
                LogUtil.logError("COM-StoreLauncher", "no store: " + e1.getMessage());
            }
        }
    }
}
