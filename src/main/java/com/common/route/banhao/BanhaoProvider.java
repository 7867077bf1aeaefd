/*
 * Declares a contract for getting registration-number text in several forms (plain code, display
 * string, in-game text per Activity, assembled filing string, and a list for privacy screens) and
 * for showing it.
 */
package com.common.route.banhao;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import route.registry.provider.ProviderVersionSource;

public interface BanhaoProvider extends ProviderVersionSource {

    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

    /**
     * 获取备案号
     * @return
     */
    String getBanhaoCode();

    /**
     * 获取备案号
     * @return
     */
    String getBanhaoString();

    /**
     * 获取备案号
     * @return
     */
    String getBanhaoInGame(Activity context);
    /**
     * 获取组装备案号
     * @return
     */
    String getAppFilingsString();

    /**
     * 获取组装备案号
     * @return
     */
    List<String> getBanhaoByPrivacy(Activity context);

    /**
     * Takes a Context, whereas the in-game and privacy getters require an Activity.
     */
    void showBanhao(Context context);

}
