/*
 * Each method logs its own name and sends one "dbt_app_update" event through
 * StatisticUtils.onNewEvent. Click events set type to "click_type" and name the specific click
 * under the "click_type" key. Dialog-show and install-success events set only the type.
 * reportInstallPackageSuccess is triggered from DoConfigStore.checkAndResetOnVersionChange when
 * the app version changes.
 */
package com.common.appconfig.utils;

import com.common.common.utils.LogUtil;
import com.common.common.utils.StatisticUtils;

import java.util.HashMap;

public class UpdateStatistics {
    /**
     * 点击放弃升级按钮
     */
    public static void reportClickGiveUpUpdate() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportClickGiveUpUpdate");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "click_type");
        map.put("click_type", "click_give_up_update");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }

    /**
     * 点击更新入口
     */
    public static void reportClickUpdateEntrance() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportClickUpdateEntrance");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "click_type");
        map.put("click_type", "click_update_entrance");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }

    public static void reportDialogShow() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportDialogShow");
        HashMap<String, Object> map = new HashMap<>();
        // No "click_type" key here: the type value itself names the event.
        map.put("type", "update_dialog_show");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }

    /**
     * 从版本更新提醒点击退出游戏按钮
     */
    public static void reportClickExitGame() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportClickExitGame");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "click_type");
        map.put("click_type", "click_exit_game");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }

    /**
     * 安装更新包成功
     */
    public static void reportInstallPackageSuccess() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportInstallPackageSuccess");
        HashMap<String, Object> map = new HashMap<>();
        // Sent once for each detected version change, before the stored config is cleared.
        map.put("type", "install_package_success");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }

    /**
     * 点击去商店更新按钮
     */
    public static void reportClickToMarket() {
        LogUtil.logInfo("Update-UpdateStatisticUtil", "reportClickToMarket");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "click_type");
        map.put("click_type", "click_to_market");
        StatisticUtils.onNewEvent("dbt_app_update", map);
    }
}
