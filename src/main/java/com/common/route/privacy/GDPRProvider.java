package com.common.route.privacy;

import android.content.Context;

import com.common.common.managers.NewGDPRDelegate;

import route.registry.provider.ProviderVersionSource;

/**
 * GDPR provider 契约
 */
public interface GDPRProvider extends ProviderVersionSource {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * log tag.
     */
    String TAG = "GDPRProvider";

    /**
     * gdpr 初始化
     */
    void init(Context context);

    /**
     * 是否已同意隐私
     */
    boolean isAlreadyAgreedGDPR();

    /**
     * 是否符合条件，可以自动弹出GDPR对话框
     */
    boolean isSatisfiedGDPREngagement();

    /**
     * 展示GDPR
     *
     * @param activity
     * @param gdprDelegate
     */
    void showGDPRInLauncher(Context activity, NewGDPRDelegate gdprDelegate);

    /**
     * 判定在欧洲经济区域或位置未知
     */
    boolean locationInEeaOrUnknown();

    /**
     * 判定GDPR状态
     */
    int getGDPRStateCode(Context activity);

    /**
     * 能否在EEA EU使用隐私数据
     */
    boolean canUsePrivacyDataInEEA(Context context);

    /**
     * 能否在EEA EU采集用户数据
     */
    boolean canCollectDataInEEA(Context context);

    /**
     * 从非启动页
     *
     * @param context
     * @param from
     * @param page
     * @param gdprDelegate
     */
    void showGDPRInApp(Context context, int from, String page, NewGDPRDelegate gdprDelegate);

    /**
     * 正在显示GDPR窗口
     */
    boolean isShowingGDPRDialog();

    /**
     * 是否允许展示个性化广告
     */
    boolean isAllowShowPersonalAds(Context activity);

    /**
     * Declared on this contract as well, so a caller holding only a GDPRProvider can read the
     * version without casting.
     */
    String getProviderVersion();
}
