package com.common.common.dialog;

/**
 * 对话框显示状态的监听
 */
public interface DialogStateListener {
    /**
     * 对话框显示出来
     */
    void onStart();

    /**
     * 对话框关闭
     */
    void onStop();
}
