/*
 * Update prompt that fills a fixed layout from a ConfigBean: the version, the title and a
 * one-line-per-row change list come from the info part. Two buttons act according to the
 * constraint value. The right button opens the app store for this package and channel; the left
 * one either finishes the host activity or just closes the dialog. A click on either button that
 * comes within 400 ms of the previous click is ignored.
 */
package com.common.appconfig.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.appconfig.R;
import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.utils.UpdateStatistics;
import com.common.common.UserApp;
import com.common.common.act.BaseAct;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.StoreLauncher;

/**
 * 更新弹窗
 */
public class UpdateDialog extends ConfigDialog {


    /**
     * These view fields must keep no initializers: findViews assigns them during the super
     * constructor, and any explicit initializer would run afterwards and overwrite them.
     */
    private Button confirmButton;
    private Button cancelButton;
    private RecyclerView contentList;
    private TextView titleText;
    private TextView versionText;
    private TextView versionTextSecondary;

    /**
     * Shared by both buttons; it starts at 0, so the first click is never treated as a double
     * click.
     */
    private long lastClickTime;
    //整体色调页面
    protected boolean highlighted = true;

    public UpdateDialog(Activity ac, ConfigBaseBean config) {
        super(ac, config);
    }

    @Override
    protected void bindData() {
        if (config == null) {
            return;
        }
        String title = this.config.getInfo().getConfigTitle();
        String info = this.config.getInfo().getConfigInfo();
        String version = this.config.getInfo().getConfigCode();

        // Example: a config code of 1.2.3 is shown as V1.2.3 in both version views.
        versionText.setText("V" + version);
        versionTextSecondary.setText("V" + version);

        ConfigContentAdapter adapter = new ConfigContentAdapter(info, highlighted);
        contentList.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        contentList.setAdapter(adapter);

        // An empty or null title falls back to the bundled prompt string.
        titleText.setText(TextUtils.isEmpty(title) ? getActivity().getString(R.string.ask_to_update_new_version) : title);

        // A constraint value of 0 turns the left button into a red exit button, matching the exit
        // branch in handleCancel.
        if (this.config.isConstraint() == 0) {
            cancelButton.setText(R.string.exit_game);
            cancelButton.setBackgroundResource(R.drawable.do_config_bt_red);
            cancelButton.setTextColor(activityRef.get().getResources().getColor(R.color.color_red));
        }

        setClickListeners(confirmButton, cancelButton);

    }

    @Override
    protected int getLayoutRes(ConfigBaseBean ConfigBaseBean) {
        // Called from the base constructor before this class's field initializer runs, and that
        // initializer then sets the same value again.
        highlighted = true;
        return R.layout.do_config_normal_style_default;
    }

    /**
     * 双击处理
     *
     * @return true 与上次点击间隔不足400毫秒
     */
    private boolean isDoubleClick() {
        long thisTime = System.currentTimeMillis();
        // Every click updates lastClickTime, so a chain of clicks each under 400 ms apart keeps
        // being ignored; for example, of clicks at 1000, 1300 and 1650 ms only the first passes.
        if (thisTime - lastClickTime < 400) {
            lastClickTime = thisTime;
            return true;
        } else {
            lastClickTime = thisTime;
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_right) {
            onUpdateClick();
        } else if (v.getId() == R.id.bt_left) {
            onCancelClick();
        }
    }


    private void onCancelClick() {
        if (isDoubleClick()) {
            return;
        }
        handleCancel();
    }

    private void onUpdateClick() {
        if (isDoubleClick()) {
            return;
        }
        openStore();
    }

    @Override
    protected void findViews(View viewContainer) {
        contentList = viewContainer.findViewById(R.id.tv_dialog_rv);
        titleText = viewContainer.findViewById(R.id.tv_dialog_title);
        versionText = (TextView) viewContainer.findViewById(R.id.tv_version_name);
        versionTextSecondary = (TextView) viewContainer.findViewById(R.id.tv_version_name1);
        confirmButton = (Button) viewContainer.findViewById(R.id.bt_right);
        cancelButton = (Button) viewContainer.findViewById(R.id.bt_left);

    }

    /**
     * 打开市场
     */
    private void openStore() {
        UpdateStatistics.reportClickToMarket();
        Activity activity = activityRef.get();
        if (activity != null) {
            StoreLauncher.launchStore(activity,
                    UserApp.getAppPkgName(UserApp.curApp()),
                    ChannelManager.getInstance().getChannelTag());
        }


        // With a constraint value of 0 the dialog stays open after the store is launched; any
        // other value closes it.
        if (this.config.isConstraint() != 0) {
            dismiss();
        }
    }


    /**
     * 处理取消操作
     */
    private void handleCancel() {
        // Nothing happens once the activity is gone. The exit branch finishes it as a BaseAct (the
        // game screen is one through BaseAdaptAct).
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (this.config.isConstraint() == 0) {
            //直接退出游戏
            UpdateStatistics.reportClickExitGame();
            ((BaseAct) activityRef.get()).finishAct();
            dismiss();
        } else {
            //放弃更新
            UpdateStatistics.reportClickGiveUpUpdate();
            dismiss();
        }
    }
}
