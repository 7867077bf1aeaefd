/*
 * Drives the GDPR consent dialogs and answers consent queries from one SharedPreferences file.
 * Region comes from RegionUtil. Users outside it get code 1 at once, and users who already
 * answered get their stored state. Otherwise the page methods chain into each other through dialog
 * listeners, with pages one and two able to loop back and forth. finish then stores the state and
 * the personal-ads flag and calls the delegate with codeBase plus the state. The showing field
 * tracks the dialog last opened.
 */
package com.google.ads.consent.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.managers.NewGDPRDelegate;
import com.common.common.utils.LogUtil;
import com.common.common.utils.RegionUtil;
import com.common.gdpr.SdkAdapter;
import com.common.gdpr.ui.customAlert.AlertPageDialog;
import com.common.gdpr.ui.customAlert.ConsentPageFour;
import com.common.gdpr.ui.customAlert.ConsentPageOne;
import com.common.gdpr.ui.customAlert.ConsentPageTwo;
import com.common.gdpr.ui.customAlert.GdprBaseAlert;
import com.common.gdpr.ui.customAlert.GdprPage3Alert;
import com.common.route.privacy.GDPRProvider;

import java.util.ArrayList;

/**
 * GDPR授权模块：欧盟地区用户依次看到授权页（ConsentPageOne）、数据说明页（ConsentPageTwo）、
 * 选项页（GdprPage3Alert），结果保存后回调：
 * code 1 非欧盟用户，2 同意，3 拒绝（从游戏内打开时为12、13）
 */
public class GDPRProviderImpl implements GDPRProvider {
    private static final String SP_NAME = "COM_GDPR";
    private static final String KEY_STATE = "gdpr_state";
    private static final String KEY_PERSONAL_ADS = "gdpr_personal_ads";

    /** 未处理 */
    private static final int STATE_NONE = 0;
    private static final int STATE_AGREE = 2;
    private static final int STATE_REFUSE = 3;

    private Context context;
    private GdprBaseAlert showing;
    private boolean check1 = false;
    private boolean check2 = false;

    /**
     * Prefers the application context saved by init. Before init, the application context of the
     * passed context is used, so ctx must not be null then.
     */
    private SharedPreferences sp(Context ctx) {
        return (context != null ? context : ctx.getApplicationContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        LogUtil.d(TAG, "init, state:" + sp(ctx).getInt(KEY_STATE, STATE_NONE));
    }

    @Override
    public boolean isAlreadyAgreedGDPR() {
        // False before init, because context is still null; after init, true only for a stored
        // state of 2.
        return context != null && sp(context).getInt(KEY_STATE, STATE_NONE) == STATE_AGREE;
    }

    @Override
    public boolean isSatisfiedGDPREngagement() {
        // True only for a user in the region who has not answered yet, that is, a stored state of
        // 0.
        return context != null && locationInEeaOrUnknown() && sp(context).getInt(KEY_STATE, STATE_NONE) == STATE_NONE;
    }

    @Override
    public void showGDPRInLauncher(Context activity, NewGDPRDelegate gdprDelegate) {
        if (!locationInEeaOrUnknown()) {
            // Both codes are 1 here; the first argument to onComplete is 1 on every path in this
            // class.
            gdprDelegate.onComplete(1, 1, "not in EEA");
            return;
        }
        int state = sp(activity).getInt(KEY_STATE, STATE_NONE);
        if (state != STATE_NONE) {
            // Reports the stored state as is, without codeBase, so an earlier refusal gives 3 from
            // either entry point.
            gdprDelegate.onComplete(1, state, "already answered");
            return;
        }
        // A codeBase of 0 makes launcher results 2 or 3; the in-app flow passes 10, which gives 12
        // or 13.
        showPageOne(activity, 0, gdprDelegate);
    }

    @Override
    public void showGDPRInApp(Context ctx, int from, String page, final NewGDPRDelegate gdprDelegate) {
        if (!locationInEeaOrUnknown()) {
            gdprDelegate.onComplete(1, 1, "not in EEA");
            return;
        }
        final int state = sp(ctx).getInt(KEY_STATE, STATE_NONE);
        if (state == STATE_NONE) {
            showPageOne(ctx, 10, gdprDelegate);
            return;
        }
        // 已处理过：展示说明页，确定后可重新选择
        final Context act = ctx;
        // For a user who already answered, the info page ignores which button was clicked and
        // always goes on to the options page. Dismissing it ends the flow without calling the
        // delegate.
        show(new ConsentPageFour(ctx, new AlertPageDialog.PageActionListener() {
            @Override
            public boolean itemClick(int action, int code) {
                showPageThree(act, 10, gdprDelegate);
                return true;
            }

            @Override
            public void viewDismiss() {
            }
        }));
    }

    private void showPageOne(final Context act, final int codeBase, final NewGDPRDelegate delegate) {
        // check1 and check2 live on the instance, so page one shows its earlier checkbox state
        // when the user comes back from page two.
        show(new ConsentPageOne(act, check1, check2, new AlertPageDialog.PageActionListener() {
            @Override
            public boolean itemClick(int action, int code) {
                // Code 1 accepts everything, storing agree with personal ads on; any other code
                // moves on to the data page.
                if (code == 1) {
                    finish(act, STATE_AGREE, true, codeBase, delegate);
                } else {
                    showPageTwo(act, codeBase, delegate);
                }
                return true;
            }

            @Override
            public void viewDismiss() {
            }
        }, new ConsentPageOne.StateChangeListener() {
            @Override
            public void stateChange(int key, boolean value) {
                if (key == 1) {
                    check1 = value;
                } else {
                    check2 = value;
                }
            }
        }));
    }

    private void showPageTwo(final Context act, final int codeBase, final NewGDPRDelegate delegate) {
        show(new ConsentPageTwo(act, new AlertPageDialog.PageActionListener() {
            @Override
            public boolean itemClick(int action, int code) {
                // Code 1 returns to page one; any other code goes on to the options page.
                if (code == 1) {
                    showPageOne(act, codeBase, delegate);
                } else {
                    showPageThree(act, codeBase, delegate);
                }
                return true;
            }

            @Override
            public void viewDismiss() {
            }
        }));
    }

    private void showPageThree(final Context act, final int codeBase, final NewGDPRDelegate delegate) {
        // The options page starts with both boxes unchecked, an empty string and an empty SDK
        // list.
        show(new GdprPage3Alert(act, false, false, "", new ArrayList<SdkAdapter.SdkItem>(), new AlertPageDialog.PageActionListener() {
            @Override
            public boolean itemClick(int action, int code) {
                if (code == 1000) {
                    // 点击协议链接，页面保持
                    return false;
                }
                if (code == 2) {
                    showPageTwo(act, codeBase, delegate);
                    return true;
                }
                // code: 10 勾选个性化广告，100 勾选数据分析，110 都勾选
                finish(act, code == 110 ? STATE_AGREE : STATE_REFUSE, code / 10 % 10 == 1, codeBase, delegate);
                return true;
            }

            @Override
            public void viewDismiss() {
            }
        }, new ConsentPageOne.StateChangeListener() {
            @Override
            public void stateChange(int key, boolean value) {
                // 两个勾选框的状态由选项页汇总在确定按钮的code里
            }
        }, new GdprPage3Alert.SdkItemClickListener() {
            @Override
            public void itemClick(SdkAdapter.SdkItem item, int position) {
            }
        }));
    }

    private void show(GdprBaseAlert alert) {
        // This reference is cleared only by finish.
        showing = alert;
        alert.show();
    }

    private void finish(Context ctx, int state, boolean personalAds, int codeBase, NewGDPRDelegate delegate) {
        showing = null;
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new values, so queries made right after the delegate call see them.
        sp(ctx).edit().putInt(KEY_STATE, state).putBoolean(KEY_PERSONAL_ADS, personalAds).apply();
        LogUtil.d(TAG, "GDPR result:" + state + ",personalAds:" + personalAds);
        // The reported code adds codeBase: an in-app refusal gives 10 + 3 = 13, and a launcher
        // agreement gives 0 + 2 = 2.
        delegate.onComplete(1, codeBase + state, state == STATE_AGREE ? "agree" : "refuse");
    }

    @Override
    public boolean locationInEeaOrUnknown() {
        return RegionUtil.isEea();
    }

    @Override
    public int getGDPRStateCode(Context activity) {
        // Returns 0 if the user never answered, otherwise the 2 or 3 stored by finish.
        return sp(activity).getInt(KEY_STATE, STATE_NONE);
    }

    @Override
    public boolean canUsePrivacyDataInEEA(Context ctx) {
        // Outside the region this is always allowed; inside it, only after a stored agree state.
        return !locationInEeaOrUnknown() || getGDPRStateCode(ctx) == STATE_AGREE;
    }

    @Override
    public boolean canCollectDataInEEA(Context ctx) {
        return canUsePrivacyDataInEEA(ctx);
    }

    @Override
    public boolean isShowingGDPRDialog() {
        return showing != null;
    }

    @Override
    public boolean isAllowShowPersonalAds(Context activity) {
        // Outside the region personal ads are allowed. Inside it the stored flag decides, and it
        // defaults to false before any answer.
        return !locationInEeaOrUnknown() || sp(activity).getBoolean(KEY_PERSONAL_ADS, false);
    }

    @Override
    public String getProviderVersion() {
        return "1.0";
    }
}
