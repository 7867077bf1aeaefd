/*
 * Adds data binding, click wiring and a config-based cancel policy on top of BaseDialog, and
 * clears the shared static showing flag whenever the dialog goes away.
 */
package com.common.appconfig.dialogs;

import android.app.Activity;
import android.view.View;

import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.data.ConfigBean;

/**
 * 基础对话框
 */
public abstract class ConfigDialog extends BaseDialog implements View.OnClickListener {

    protected ConfigBean config;

    public ConfigDialog(Activity ac, ConfigBaseBean bean) {
        super(ac, bean);
        this.config = (ConfigBean) bean;
        // bindData runs after config is assigned but before the subclass's own field initializers
        // and constructor body.
        bindData();

        // Needed because config was still null during the base constructor, so the dialog was made
        // cancelable there; re-reading the flags now makes it non-cancelable when a config exists.
        applyCancelFlags();
        setDismissListener(new DismissListener() {
            @Override
            public void viewDismiss() {
                showing = false;
            }
        });
    }


    private boolean isConfigMissing() {
        return config == null;
    }

    protected abstract void bindData();

    /**
     * 是否可以取消
     *
     * @return true 可以取消
     */
    @Override
    protected boolean isCancelable() {
        return isConfigMissing();
    }

    /**
     * 点击区域外是否可以取消
     *
     * @return true 可以取消
     */
    @Override
    protected boolean isCanceledOnTouchOutside() {
        return isConfigMissing();
    }


    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        findViews(view);
    }


    protected abstract void findViews(View viewContainer);


    void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    public static boolean showing = false;
}
