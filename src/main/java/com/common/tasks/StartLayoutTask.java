/*
 * Builds the welcome screen on the top activity. It sets the act_welcome layout and picks a
 * background drawable by orientation and by whether the channel name marks a foreign build. In
 * pure mode it may recolour that drawable's bg layer. It then shows or hides the channel logo and
 * fills the tx_beian text for non-pure builds. Finally it requests the notch height, which is only
 * logged. The task runs only when a top activity exists; otherwise it logs a skip.
 */
package com.common.tasks;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.act.BaseAct;
import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.common.ct.CtUrlHelper;
import com.common.common.helper.FilingInfoHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.LogUtil;
import com.common.common.utils.NotchHeightCallback;
import com.common.common.utils.NotchHelper;
import com.common.common.utils.PureModeUtil;
import com.common.pay.R;
import com.common.tasker.BaseTask;

public class StartLayoutTask extends BaseTask {
    private String TAG = "Launch-StartLayoutTask";

    @Override
    protected boolean getCanRunCondition() {
        return ActManager.getInstance().getTopAct() != null;
    }

    @Override
    protected void notifyNotRunConditionMakeEffect() {
        LogUtil.d("TaskerDispatcher", "Meet condition of skip task，【" + mName + "】.");
    }

    @Override
    public void run() {
        // isPure gates two things below: the bg-layer recolouring (together with the PureMode
        // config flag) and the tx_beian text, which is hidden in pure mode.
        boolean isPure = PureModeUtil.isPureMode();
        BaseAct baseAct = (WelcomeAct)ActManager.getInstance().getTopAct();
        if (baseAct != null ){
            // The layout must be set before the findViewById calls below, because welcome,
            // img_channel and tx_beian are looked up after it.
            baseAct.getAct().setContentView(R.layout.act_welcome);
            // The screen height is used later only for the tx_beian bottom margin.
            int mScreenHeight = BaseActivityHelper.getScreenHeight(baseAct.getAct());
            boolean isPortrait = BaseActivityHelper.isPortrait(baseAct.getAct());
            RelativeLayout rlt_welcome = (RelativeLayout) baseAct.getAct().findViewById(R.id.welcome);
            // This is a substring match: any channel containing "google" or "foreign" counts as
            // foreign. For example, "foreign_test" in portrait selects drawable_welcome_center,
            // and in landscape drawable_welcome_center2.
            boolean isForeign = UserApp.curApp().getAppChannel().contains("google")
                    || UserApp.curApp().getAppChannel().contains("foreign");
            int resourceId = 0;
            if (isPortrait) {
                if (isForeign) {
                    resourceId = R.drawable.drawable_welcome_center;
                } else {
                    resourceId = R.drawable.drawable_welcome;
                }
            } else {
                if (isForeign) {
                    resourceId = R.drawable.drawable_welcome_center2;
                } else {
                    resourceId = R.drawable.drawable_welcome2;
                }
            }
            // This drawable is used as-is unless the pure-mode branch below replaces it with a
            // recoloured copy.
            Drawable drawable = baseAct.getAct().getResources().getDrawable(resourceId);
            if(isPure) {
                boolean isPureMode = ConfigHelper.getBoolean("PureMode", false);
                int channelId = ChannelManager.getInstance().getChannelId();
                LogUtil.d(TAG, "pureMode:" + isPureMode + ",channelId:" + channelId);
                if(isPureMode) {
                    // A negative channel ID is clamped to 0 so it can index the colour list.
                    if(channelId < 0) {
                        channelId = 0;
                    }
                    String bgColor = ConfigHelper.getString("PureBgColor", "");
                    LogUtil.d(TAG, "bgColor:" + bgColor);
                    // PureBgColor is a colon-separated list indexed by channel ID. With
                    // "#FFFFFF:#000000", channelId 1 gives "#000000". channelId 5 is past the end
                    // and falls back to entry 0, "#FFFFFF".
                    String[] bgColors = bgColor.split(":");
                    String resultColor = bgColors[channelId >= bgColors.length ? 0 : channelId];
                    LogUtil.logDev("resultColor:" + resultColor);
                    // A second getDrawable call is cast to LayerDrawable, so the chosen drawable
                    // resource must be a layer list for this branch to work.
                    LayerDrawable layerDrawable = (LayerDrawable) baseAct.getAct().getResources().getDrawable(resourceId);
                    // Color.parseColor throws IllegalArgumentException when the selected entry is
                    // not a colour string it accepts, such as "#RRGGBB" or "#AARRGGBB".
                    int color = Color.parseColor(resultColor);
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    // The layer is found by the id resource named "bg". setDrawableByLayerId then
                    // replaces that layer with a solid ColorDrawable of the parsed colour.
                    int bgColorIdentifier = CtUrlHelper.getIdByName("id", "bg");
                    layerDrawable.setDrawableByLayerId(bgColorIdentifier, colorDrawable);
                    drawable = layerDrawable;
                }
            }
            // setBackground exists from API 16 (JELLY_BEAN); older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rlt_welcome.setBackground(drawable);
            } else {
                rlt_welcome.setBackgroundDrawable(drawable);
            }

            int resDrawableId = CtUrlHelper.getAndroidResourceIdOfURL("res://drawable/cl_"+UserApp.curApp().getUmengChannel().toLowerCase());
            ImageView channelImageView = (ImageView) baseAct.getAct().findViewById(R.id.img_channel);
            if (resDrawableId > 0){
                channelImageView.setImageResource(resDrawableId);
                channelImageView.setVisibility(View.VISIBLE);
            }else{
                channelImageView.setVisibility(View.GONE);
            }

            TextView txBeian = (TextView) baseAct.getAct().findViewById(R.id.tx_beian);
            // tx_beian is shown only when AppLocation is 0 (its default), pure mode is off and
            // HiddenYouxiBeian is false. In every other case it is set to INVISIBLE, which still
            // keeps its space.
            if ((ConfigHelper.getInt("AppLocation", 0) == 0)
                    && !isPure) {
                if (!ConfigHelper.getBoolean("HiddenYouxiBeian", false)) {
                    txBeian.setVisibility(View.VISIBLE);
                    // New layout params replace the ones from the XML: centred horizontally,
                    // anchored to the bottom and raised by a fraction of the screen height.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    if (isPortrait) {
                        // For example, a 2000px-tall screen gives a 400px margin in portrait and
                        // 360px in landscape (0.18).
                        lp.bottomMargin = (int) (mScreenHeight * 0.20f);
                    } else {
                        lp.bottomMargin = (int) (mScreenHeight * 0.18f);
                    }
                    txBeian.setLayoutParams(lp);

                    // Converts 10dp to pixels, then pixels to sp; setTextSize(float) treats the
                    // value as sp.
                    int textSize = CommonUtil.dip2px(baseAct.getAct(), 10);
                    textSize = CommonUtil.px2sp(baseAct.getAct(), textSize);
                    txBeian.setTextSize(textSize);


                    // The text starts with the fangchengmi string. Each further non-empty line is
                    // appended after a newline, with the FilingInfoHelper text first.
                    String beian = baseAct.getResources().getString(R.string.fangchengmi);
                    //版号信息不为空时追加显示
                    String markRegionInfo = FilingInfoHelper.getFilingInfo(baseAct.getAct());
                    if(!TextUtils.isEmpty(markRegionInfo)) {
                        beian += "\n" + markRegionInfo;
                    }
                    String shiLingTiShi = getShiLingTiShi(isPortrait);
                    if(!TextUtils.isEmpty(shiLingTiShi)) {
                        beian += "\n" + shiLingTiShi;
                    }
                    txBeian.setText(beian);
                } else {
                    txBeian.setVisibility(View.INVISIBLE);
                }
            } else {
                txBeian.setVisibility(View.INVISIBLE);
            }

            //获取刘海屏高度
            NotchHelper.getInstance(baseAct.getAct()).getNotchHeight(baseAct.getAct(), new NotchHeightCallback() {
                @Override
                public void onComplete(int notchHeight) {
                    UserApp.LogD(TAG, "WelcomeAct获取刘海屏高度：" + notchHeight);
                }
            });
        }
    }

    private String getShiLingTiShi(boolean isPortrait) {
        return "";
    }
}
