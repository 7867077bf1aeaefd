package com.common.route.share;

import route.registry.provider.ProviderVersionSource;

public interface ShareProvider extends ProviderVersionSource {

    /**
     * 初始化
     */
    void init();

    /**
     * 分享游戏
     *
     * @param mediaCode     媒体类型
     * @param title         分享标题
     * @param gameDesc      分享描述
     * @param shareUrl      需要分享链接
     * @param replaceParams 替换占位符的参数
     */
    void shareApp(int mediaCode, String title, String gameDesc, String shareUrl, String[] replaceParams);

    /**
     * Same as the five-argument form, plus an int option whose meaning belongs to the
     * implementation.
     */
    void shareApp(int mediaCode, String title, String gameDesc, String shareUrl, String[] replaceParams, int option);

    String getProviderVersion();
}
