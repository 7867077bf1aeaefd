/*
 * Asks Google Play to show its in-app review dialog over the main activity. The request has two
 * steps. requestReviewFlow fetches a ReviewInfo asynchronously, and only on success is
 * launchReviewFlow called with that info and the activity captured earlier. A failed request is
 * logged with its exception and nothing is shown.
 */
package com.common.third.manager;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.common.common.UserAppHelper;
import com.common.common.utils.LogUtil;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/***
 * 这是调取Google应用内评分的提示弹框
 */
@Keep
public class InAppReview {
    public static void reviewToGooglePlay() {
        Activity activity = UserAppHelper.getInstance().getMainAct();
        //先检测activity是否为null
        if (activity == null || activity.isFinishing()) {
            return;
        }

        //创建评分管理器
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        //首先预加载流程
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        //获取任务回调结果
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                //判断任务是否成功执行
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    // We can get the ReviewInfo object
                    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                    // Play Core completes this task whether or not a dialog actually appeared, so
                    // the listener can only log.
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            LogUtil.d("Review", "谷歌应用内评价完成onComplete,如果你么有看到评价说明已调起过了评价或者不是正式版本");
                        }
                    });
                } else {
                    LogUtil.d("Review", "谷歌应用内评价请求失败:" + task.getException());
                }
            }
        });
    }
}
