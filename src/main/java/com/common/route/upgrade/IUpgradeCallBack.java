/*
 * Callback that receives an integer code from the upgrade dialog.
 */
package com.common.route.upgrade;

/**
 * 升级弹窗结果回调
 */
public interface IUpgradeCallBack {

    void showDialogCallback(int code);
}
