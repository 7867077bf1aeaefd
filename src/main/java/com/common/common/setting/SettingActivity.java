/*
 * Shows a settings screen with a title, a feedback entry, a personalized-ads switch with linked
 * descriptions, and an optional filing-number row. start() launches it from the main activity held
 * by UserAppHelper. onCreate then binds views and listeners, applies the title extra, styles the
 * system bars, sets the switch from the stored choice and an online parameter, and fills the
 * filing row. The choice is stored in SharedPreferences under show_personalizedad as "1" or "0",
 * is written only when the user presses the switch, and is reported as a statistics event. Link
 * text comes from HTML string resources, and its links are rewritten into in-app click handlers.
 */
package com.common.common.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.common.common.R;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.UserAppHelper;
import com.common.common.helper.FilingInfoHelper;
import com.common.common.helper.FeedbackHelper;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.RegionUtil;

import java.util.HashMap;

/**
 * Description: 平台设置页面
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * 设置中心配置标题
     */
    public static final String SETTING_TITLE = "setting_title";
    private String tag = "SettingActivity";
    private ImageView backButton;
    private TextView titleView, feedbackView, personalAdsDesc;
    private SwitchCompat personalAdsSwitch;
    /**
     * Created lazily by showPersonalAdsDialog and kept for reuse; it stays null until a link first
     * opens the dialog.
     */
    private Dialog personalAdsDialog;
    private ViewGroup personalAdsGroup;


    /**
     * Replaces one URLSpan in builder with a ClickableSpan over the same range and flags, so
     * tapping the link runs in-app code instead of opening the URL.
     */
    private void makeClickableSpan(SpannableStringBuilder builder, URLSpan urlSpan){
        // 将超链接使用点击跳转
        int urlStart = builder.getSpanStart(urlSpan);
        int urlEnd = builder.getSpanEnd(urlSpan);
        int urlFlags = builder.getSpanFlags(urlSpan);
        // 使span可点击
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 本方法也用于个性化广告弹窗，链接包含privacy时跳转隐私政策页，否则打开个性化广告说明弹窗
                if(urlSpan.getURL().contains("privacy")){
                    // Opens the privacy policy through the main activity from UserAppHelper rather
                    // than through this activity.
                    DevicePermissionHelper.gotoPrivacyPolicyStatic(UserAppHelper.getInstance().getMainAct());
                } else {
                    logMessage("用户点击了解更多");
                    // 打开个性化广告说明弹窗
                    showPersonalAdsDialog();
                    HashMap<String, Object> trackMap = new HashMap<>();
                    // 表示统计的内容。这里是点击
                    trackMap.put("type", "click_type");
                    // 具体字段。这里是点击更多的点击
                    trackMap.put("click_type", "click_more_personalizedad");
                    trackPersonalizedAdsEvent(trackMap);
                }
            }
        }, urlStart, urlEnd, urlFlags);
        // 去掉被替换的超链接，否则点击先走URLSpan的跳转
        builder.removeSpan(urlSpan);
    }

    /**
     * 配置沉浸式布局
     */
    private void configureWindow() {
        // On Lollipop and later, content is laid out behind the status bar and the translucent bar
        // flags are cleared. The bars then get solid colours: a white status bar and a light grey
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(visibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            int rgb = Color.rgb(245, 245, 245);
            window.setNavigationBarColor(rgb);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A light status bar makes the system draw dark icons, which keeps them visible on the
            // white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Parses an HTML resource string and returns a spannable copy in which every link is routed
     * through makeClickableSpan.
     */
    private CharSequence buildClickableHtml(String string){
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(string);
        }
        // The text is copied into a SpannableStringBuilder because the Spanned returned by
        // Html.fromHtml may not allow spans to be added or removed.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // 遍历超链接字符串
        for (URLSpan urlSpan : builder.getSpans(0, spanned.length(), URLSpan.class)) {
            // getSpans returns a separate array, so removing each URLSpan inside the loop does not
            // disturb the iteration.
            makeClickableSpan(builder, urlSpan);
        }
        return builder;
    }

    /**
     * 上报个性化广告设置统计
     * @param trackMap 统计进行的数据
     */
    private void trackPersonalizedAdsEvent(HashMap<String, Object> trackMap){
        StatisticHelper2.reportEventWithAttribute("personalized_settings", trackMap, 1);
    }

    /**
     * 从Intent中设置界面标题
     */
    private void loadTitleFromIntent() {
        // 设置title
        String title = getIntent().getStringExtra(SETTING_TITLE);
        logMessage("标题：" + title);
        // A missing extra gives a null title, which TextView shows as empty text.
        titleView.setText(title);
    }

    /**
     * 刷新个性化广告开关的展示
     */
    private void refreshPersonalizedAdsState() {
        // The switch is only configured in the domestic case; overseas, the group keeps the
        // visibility the layout gives it.
        boolean inner = !RegionUtil.isOverseas();
        // 只有国内才显示个性化广告开关
        if (inner){
            String innerShowPersonalizedad = SharedPreferencesUtil.getInstance().getString("show_personalizedad", "");
            logMessage("show_personalizedad: "+innerShowPersonalizedad);
            // 输出权限设置情况
            logMessage("用户" + (TextUtils.isEmpty(innerShowPersonalizedad)?"没有设置过":("曾经设置为"+(TextUtils.equals("1", innerShowPersonalizedad)?"开启":"关闭"))));
            // 获取个性化配置：0=不显示个性化广告item，1=未设置时默认开启，2=未设置时默认关闭
            String personalizedadList = OnlineParams.getConfigValue("show_personalizedad_list");
            logMessage("在线参数personalizedadList："+personalizedadList);
            // Worked cases: config "2" with no stored choice leaves the switch off, config "2"
            // with stored "1" turns it on, and config "1" with stored "0" turns it off. Any value
            // other than 0, 1 or 2, including none, behaves like "1".
            if(TextUtils.equals("0", personalizedadList)){
                // 不显示个性化广告Item
                personalAdsGroup.setVisibility(View.GONE);
                logMessage("personalizedadList配置为0，不显示个性化广告item");
            } else if(TextUtils.equals("1", personalizedadList)){
                // 显示个性化广告Item
                personalAdsGroup.setVisibility(View.VISIBLE);
                // 为空或者值为1则打开，否则关闭
                personalAdsSwitch.setChecked(TextUtils.isEmpty(innerShowPersonalizedad)||TextUtils.equals("1", innerShowPersonalizedad));
                logMessage("personalizedadList配置为1，显示个性化广告item");
            } else if(TextUtils.equals("2", personalizedadList)){
                personalAdsGroup.setVisibility(View.VISIBLE);
                // 默认关闭
                personalAdsSwitch.setChecked(!TextUtils.isEmpty(innerShowPersonalizedad)&&!TextUtils.equals("0", innerShowPersonalizedad));
                logMessage("personalizedadList配置为2，显示个性化广告item");
            } else {
                // 未配置或配置异常：显示条目，未设置时默认开启
                personalAdsGroup.setVisibility(View.VISIBLE);
                int curC = ChannelManager.getInstance().getAdChannelId();
                logMessage("personalizedadList未配置或配置异常，默认显示个性化广告item，当前是"+(curC==0?"a":"z")+"包");
                // Same rule as the "1" case: the switch is on unless a stored value is present and
                // is not "1".
                personalAdsSwitch.setChecked(TextUtils.isEmpty(innerShowPersonalizedad)||TextUtils.equals("1", innerShowPersonalizedad));
            }
        } else {
            // 国外不显示个性化广告开关条目
            logMessage("国外不显示个性化开关");
        }

    }

    private void logMessage(String message){
        LogUtil.log(tag, message);
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog(View view) {
        // This is only wired to the dialog's close button, so the dialog normally exists; the null
        // check keeps the call harmless otherwise.
        if (personalAdsDialog != null) personalAdsDialog.dismiss();
    }

    private void setupFilingInfo(){
        // Nothing is changed when the filing text is empty or null.
        String filingInfo = FilingInfoHelper.getFilingInfo();
        if(!TextUtils.isEmpty(filingInfo)){
            // 这种情况下才展示备案号的条目
            View filingView = findViewById(R.id.app_filing_group);
            filingView.setVisibility(View.VISIBLE);
            // 跳转网址
            filingView.setOnClickListener(view -> DevicePermissionHelper.gotoAppFilingGov());
            final TextView filingInfoView = (TextView) findViewById(R.id.app_filing_num);
            // Shows the part after the first ASCII colon, or failing that after a full-width
            // colon; e.g. "No:ABC-123" shows "ABC-123". Pieces past the second are dropped, so
            // "A:B:C" shows "B".
            String[] split = filingInfo.split(":");
            if(split.length>1){
                filingInfoView.setText(split[1]);
            } else {
                String[] split1 = filingInfo.split("：");
                if(split1.length>1) {
                    filingInfoView.setText(split1[1]);
                } else {
                    // Reached when no separator has text after it, e.g. "ABC" or "ABC:", since
                    // split drops trailing empty pieces. The title label is hidden and the whole
                    // string is shown, colon included.
                    findViewById(R.id.app_filing_title).setVisibility(View.GONE);
                    filingInfoView.setText(filingInfo);
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Every view must exist in act_personal_com_setting, which onCreate sets before calling
        // this; otherwise findViewById returns null.
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onBackClick);

        personalAdsGroup = (ViewGroup)findViewById(R.id.cons_personal_ads);
        titleView = (TextView) findViewById(R.id.tv_setting_title);
        personalAdsSwitch = (SwitchCompat)findViewById(R.id.sw_personal_ads);

        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        feedbackView.setOnClickListener(this::onFeedbackClick);

        // 加载个性化广告说明
        personalAdsDesc = (TextView) findViewById(R.id.tv_personal_ads_desc);
        // Built once here. Tapping the link in this text opens either the personal-ads dialog or
        // the privacy policy, depending on its URL.
        personalAdsDesc.setText(buildClickableHtml(getString(R.string.personal_ads_desc)));
        // 配置识别链接
        personalAdsDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // 监听开关的变化
        personalAdsSwitch.setOnCheckedChangeListener(this::onPersonalAdsCheckedChanged);
    }

    /**
     * 用户意见反馈，点击进入意见反馈
     */
    private void onFeedbackClick(View view) {
        logMessage("用户点击已经反馈，进入反馈页面");
        // 打开意见反馈页
        FeedbackHelper.openFeedback(this);
    }

    private void showPersonalAdsDialog() {
        // Built on first use and cached in personalAdsDialog; later calls only show the same
        // instance.
        if(personalAdsDialog==null){
            personalAdsDialog = new Dialog(this);
            View inflate = getLayoutInflater().inflate(R.layout.layout_personal_ads_dialog, null);
            inflate.findViewById(R.id.iv_close).setOnClickListener(this::dismissDialog);
            // 开启网页链接
            TextView protectTextView = (TextView) inflate.findViewById(R.id.tv_personal_ads_protect_info);
            protectTextView.setText(buildClickableHtml(getString(R.string.personal_ads_protect_info)));
            protectTextView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView closeTextView = (TextView) inflate.findViewById(R.id.tv_personal_ads_close_info);
            closeTextView.setText(buildClickableHtml(getString(R.string.personal_ads_close_info)));
            closeTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // 配置窗口尺寸
            Window window = personalAdsDialog.getWindow();
            // A transparent window background with zero decor padding lets the inflated layout
            // supply the visible frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog width is 80% of the screen width from CommonUtil, truncated to int: a
            // 1080-pixel screen gives 864.
            lp.width = (int) (CommonUtil.getScreenWidth(this)*0.8);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
            // 配置layout
            personalAdsDialog.setContentView(inflate);
        }
        // 直接调用show方法
        personalAdsDialog.show();
    }

    /**
     * Description: 个性化广告开关状态变化
     */
    private void onPersonalAdsCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is false for programmatic setChecked calls. So the calls in
        // refreshPersonalizedAdsState, which run after this listener is attached, are neither
        // saved nor reported.
        if(compoundButton.isPressed()) {
            SharedPreferencesUtil.getInstance().setString("show_personalizedad", isChecked ? "1" : "0");
            logMessage("用户" + (isChecked ? "开启" : "关闭") + "了个性化广告");
            // 上报统计事件
            HashMap<String, Object> trackMap = new HashMap<>();
            // The event reports 1 for on and 0 for off, matching the stored "1" and "0".
            trackMap.put("switch_personalizedad", isChecked ? 1 : 0);
            trackPersonalizedAdsEvent(trackMap);
        }
    }

    /**
     * Static entry point; it returns silently when UserAppHelper has no main activity or that
     * activity is finishing.
     */
    public static void start(String title) {
        // 获取当前Activity
        Activity topActivity = UserAppHelper.getInstance().getMainAct();
        if(topActivity==null||topActivity.isFinishing()){
            return;
        }
        // The start is posted to that activity's UI thread, so callers on other threads can use
        // this method.
        Intent intent = new Intent(topActivity, SettingActivity.class);
        // 设置设置页面的标题
        intent.putExtra(SETTING_TITLE, title);
        // 启动页面
        topActivity.runOnUiThread(() -> topActivity.startActivity(intent));
    }

    private void onBackClick(View view) {
        // 直接关闭页面
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_personal_com_setting);
        logMessage("打开平台设置页面");
        // Views are bound before the title, switch and filing row are set, because those steps
        // read the fields that initView fills.
        initView();
        // 加载标题
        loadTitleFromIntent();
        // 沉浸式体验
        configureWindow();

        // 更新个性化广告开关的显示
        refreshPersonalizedAdsState();

        // 展示备案号的信息
        setupFilingInfo();
    }
}
