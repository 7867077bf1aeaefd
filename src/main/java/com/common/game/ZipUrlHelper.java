/*
 * Builds the download address of the game resource zip from the configured game CDN domain, the
 * package name and the version name.
 */
package com.common.game;

import android.content.Context;
import android.text.TextUtils;

import com.common.common.UserApp;
import com.common.common.net.HostConfigManager;

/**
 * 游戏资源ZIP包的下载地址：游戏CDN域名下的 包名/版本名.zip
 */
public class ZipUrlHelper {
    private static final ZipUrlHelper instance = new ZipUrlHelper();

    public static ZipUrlHelper getInstance() {
        return instance;
    }

    /**
     * 没有配置游戏CDN域名时返回""
     */
    public String getZipDownloadUrl(Context context) {
        String cdn = HostConfigManager.getInstance().getGameCdnDomain("zip");
        if (TextUtils.isEmpty(cdn)) {
            return "";
        }
        // For package p and version name v, the result is the cdn value followed by "/p/v.zip".
        return cdn + "/" + context.getPackageName() + "/" + UserApp.getVersionName(context) + ".zip";
    }
}
