/*
 * Opens the feedback web page in FeedBackActivity. showFeedback builds the page address from the
 * context and a key, then starts the activity with that address and a fresh random token as
 * extras.
 */
package com.common.feedback.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.activity.FeedBackActivity;
import com.common.common.utils.LogUtil;
import com.common.feedback.url.FeedbackUrlBuilder;
import com.common.route.feedback.FeedBackProvider;
import com.common.webview.BaseWebViewActivity;

import java.util.UUID;

import route.registry.version.ProviderVersionHelper;

/**
 * 反馈：用为本应用构造的地址打开反馈页面
 */
public class FeedBackProviderImpl implements FeedBackProvider {

    private static final String TAG = "FeedBackProviderImpl";

    /** 反馈地址的加密key（占位，EncryptTool用它加密地址） */
    private static final String ENCRYPT_KEY = "FEEDBACK_ENCRYPT_KEY";

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public boolean isShowFeedback() {
        // Feedback is always offered; this provider has no condition that hides it.
        return true;
    }

    @Override
    public void showFeedback(Context act) {
        String url = FeedbackUrlBuilder.buildFeedbackUrl(act, ENCRYPT_KEY);
        LogUtil.logDebug(TAG, "showFeedback: " + url);
        Intent intent = new Intent(act, FeedBackActivity.class);
        intent.putExtra(BaseWebViewActivity.URL_KEY, url);
        // 每次打开生成新的token，页面请求时放在请求头里
        intent.putExtra(FeedBackActivity.CSRF_TOKEN_KEY, UUID.randomUUID().toString());
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(act instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        act.startActivity(intent);
    }
}
