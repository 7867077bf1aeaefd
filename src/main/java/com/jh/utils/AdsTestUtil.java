/*
 * Provides the debug-only ad test tools: tagged log helpers, an overlay bar whose buttons call
 * AdsManager, a draggable memory gauge, and a per-platform filter list. canShowAdTestUtil must run
 * first because it sets sShowTestUtil, which setLogView, initTestPlat and selectTestPlat all read.
 * initTestPlat fills allPlatForm and TestSecectPlatForm; setLogView builds the platform bar from
 * that map, so calling it earlier leaves the bar empty. The filter list is saved to shared
 * preferences as a comma string and read back on the next initTestPlat. The memory gauge runs on a
 * background scheduler and posts each refresh to the UI thread.
 */
package com.jh.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;

import com.adv.core.AdsManager;
import com.common.common.AppInfo;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.game.GameActHelper;
import com.jh.view.ProcessView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AdsTestUtil {
    static final String TAG = "DAU";
    static final String DEBUGTAG = "DAU-DEBUG";
    static final String TESTTAG = "DAU-TEST";
    static final String DEBUGADMOB = "ADMOB-DEBUG";
    static final String DEBUGMAX = "MAX-DEBUG";
    static final String DETIMERBUGTAG = "ADS-TIMER";
    static final String CONFIGTAG = "DAU-CONFIG";
    static final String MEMORY = "MEMORY-DEBUG";

    /**
     * Refresh period of the memory gauge, in seconds. It is used both as the first delay and as
     * the gap between runs in scheduleWithFixedDelay.
     */
    private static final int MEMORY_TIME = 1;//定时获取内存时间
    /**
     * One scheduler thread shared across setLogView calls. It is created once and kept; only the
     * scheduled task is replaced.
     */
    private static ScheduledExecutorService sMemoryExecutor;
    private static ScheduledFuture<?> sMemoryFuture;

    /**
     * Public switch read only by LogDForTest; the other log helpers ignore it.
     */
    public static boolean IFTEST;//全局显示Test日志开关
    /**
     * Cached result of canShowAdTestUtil. It stays false until that method runs, so calling
     * setLogView, initTestPlat or selectTestPlat before it behaves as if the tools are off.
     */
    private static boolean sShowTestUtil = false;//广告控制条根据测试条件重新判断
    private static Context mContext;
    private static String type = "splash";
    /**
     * Platform id to short name, filled by initAllPlatForm. Its keys drive both the platform
     * buttons and the parsing of the saved list.
     */
    private static Map<Integer, String> allPlatForm = new HashMap<>();//所有的平台
    /**
     * Platform ids currently filtered. selectTestPlat checks membership, the platform buttons
     * toggle entries, and the save button serialises it. It is a List, so an id can be added more
     * than once.
     */
    private static List<Integer> TestSecectPlatForm = new ArrayList<>();//需要过滤的平台信息
    /**
     * Flag-file name to platform id, used only in the automated-test branch of initTestPlat.
     */
    private static HashMap<String, Integer> autoTestPlatform = new HashMap<>();//需要过滤的平台信息

    public static boolean isOpenAdsTest = false;//广告测试模式是否开启

    /**
     * Shared handler for every action button; it dispatches on the view id given in setLogView, so
     * ids there and cases here must stay in step. Click handlers run on the main thread, so the
     * 100007 case blocks the UI for ten seconds on purpose to provoke an ANR.
     */
    private static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdsTestUtil.LogD("    ....." + v.getId());
            switch (v.getId()) {
                case 100001://pp show banner
                    AdsTestUtil.LogD("    .....100001");
                    AdsManager.getInstance().showBanner(0, false);
                    break;
                case 100002://hind banner
                    AdsManager.getInstance().hiddenBanner();
                    break;
                case 100003://inters
                    AdsManager.getInstance().showInterstitalView(UserAppHelper.curApp(), "auto", "", "0");
                    break;
                case 100004://video
                    AdsManager.getInstance().showVideo(UserAppHelper.curApp(), 0);
                    break;
                case 100005://home
                    AdsManager.getInstance().showInterstitalView(UserAppHelper.curApp(), "home", "", "0");
                    break;
                case 100006://inner video
                    AdsManager.getInstance().showVideo(UserAppHelper.curApp(), 100);
                    break;
                case 100007:
                    AdsTestUtil.LogD("createANR");
                    SystemClock.sleep(10000);
                    break;
                default:
                    break;
            }
        }
    };

    //DebugUtils
    public static void LogD(String msg) {
        // Plain debug logging goes through the DEBUGTAG channel.
        LogDByDebug(msg);
    }

    public static void LogDByDebug(String msg) {
        UserAppHelper.LogD(DEBUGTAG, msg);
    }

    public static void LogDForConfig(String msg) {
        UserAppHelper.LogD(CONFIGTAG, msg);
    }

    public static void LogDByAdMobDebug(String msg) {
        UserAppHelper.LogD(DEBUGADMOB, msg);
    }

    public static void LogDByMaxDebug(String msg) {
        UserAppHelper.LogD(DEBUGMAX, msg);
    }

    public static void LogDByTimerDebug(String msg) {
        UserAppHelper.LogD(DETIMERBUGTAG, msg);
    }

    public static void LogDForTest(String msg) {
        // Test logs are dropped unless IFTEST has been set to true.
        if (IFTEST) {
            UserAppHelper.LogD(TESTTAG, msg);
        }
    }

    public static void LogE(String msg) {
        UserAppHelper.LogE(TAG, msg);
    }

    public static boolean canShowAdTestUtil(Context context) {
        // All three must hold: a debug build or logging enabled, the _AdTest flag file present,
        // and a channel that allowMarket accepts. The result is stored, so later checks reuse it
        // without touching the file system again.
        sShowTestUtil = (UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) && getAdTestSwitch(context) && allowMarket(context);
        return sShowTestUtil;
    }

    public static int low_level;

    // 可拖动的悬浮布局
    public static class DraggableLayout extends RelativeLayout {

        /**
         * Own measured size and screen size, refreshed on every measure pass. ACTION_MOVE uses
         * them to keep the layout on screen.
         */
        private int width = 0;
        private int height = 0;
        private int screenWidth = 0;
        private int screenHeight = 0;
        private float downX = 0;
        private float downY = 0;
        /**
         * Target bounds computed during a drag and applied only on ACTION_UP.
         */
        private int left = 0;
        private int top = 0;
        private int right = 0;
        private int bottom = 0;

        public DraggableLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Size and screen dimensions are captured after super.onMeasure so the clamp uses the
            // current measured size.
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight();
            screenHeight = CommonUtil.getScreenHeight(getContext());
            screenWidth = CommonUtil.getScreenWidth(getContext());
        }

        private boolean isDrag = false;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (this.isEnabled()) {
                switch (event.getAction()) {
                    // The view is not moved until release, so downX/downY stay valid as the origin
                    // for the whole gesture.
                    case MotionEvent.ACTION_DOWN:
                        isDrag = false;
                        downX = event.getX();
                        downY = event.getY();
                        // Returning true only when the press lands inside the gauge's bounds (both
                        // in this layout's coordinates) claims the gesture. Returning false
                        // elsewhere lets the touch pass through, and this view then gets no MOVE
                        // or UP for that gesture.
                        if (myCircularProgressBar != null) {
                            if (downX >= myCircularProgressBar.getLeft() && downX <= myCircularProgressBar.getRight()
                                    && downY >= myCircularProgressBar.getTop() && downY <= myCircularProgressBar.getBottom()) {
                                return true;
                            }
                        }
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        isDrag = true;
                        // Because the layout stays put until ACTION_UP, getX is measured against
                        // the original position, so this difference is the total drag offset
                        // rather than a per-event step.
                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;
                        left = (int) (this.getLeft() + moveX);
                        right = left + width;
                        top = (int) (this.getTop() + moveY);
                        bottom = top + height;

                        //左右不可超出屏幕外
                        if (left < 0) {
                            left = 0;
                            right = left + width;
                        } else if (right > screenWidth) {
                            right = screenWidth;
                            left = right - width;
                        }

                        //上下不可超出屏幕外
                        if (top < 0) {
                            // A drag above the top edge pins the layout at y 0 and keeps its
                            // height.
                            top = 0;
                            bottom = top + height;
                        } else if (bottom > screenHeight) {
                            bottom = screenHeight - height;
                            top = bottom - height;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap without movement skips layout, so the saved bounds from an older
                        // drag are not reapplied.
                        if (isDrag) {
                            this.layout(left, top, right, bottom);
                        }
                        // The parent is the RelativeLayout built in setMemoryLayOut, so this cast
                        // holds. Copying the current position into the margins keeps it on the
                        // next layout pass, which would otherwise restore the old margins.
                        RelativeLayout.LayoutParams lp = (LayoutParams) this.getLayoutParams();
                        lp.setMargins(this.getLeft(), this.getTop(), 0, 0);
                        this.setLayoutParams(lp);
                        break;
                }
                return true;
            }
            return false;
        }
    }

    public static void setLogView(Context context) {
        // The memory gauge is gated separately from the ad bar: it needs only the debug/log
        // condition and the _MemTest flag file, not sShowTestUtil. The context is cast to Activity
        // here and below, so it must be one.
        if ((UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) && getMemTestSwitch(context)) {
            setMemoryLayOut(context);
            // A single shared scheduler is used, and the task from any earlier call is cancelled
            // first. It refreshes memory every MEMORY_TIME second(s) after an
            // initial delay of the same length.
            if (sMemoryFuture != null) {
                sMemoryFuture.cancel(false);
            }
            if (sMemoryExecutor == null) {
                sMemoryExecutor = Executors.newScheduledThreadPool(1);
            }
            sMemoryFuture = sMemoryExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    setMemoryMonitor(context);
                }
            }, MEMORY_TIME, MEMORY_TIME, TimeUnit.SECONDS);
        }

        // The ad bar uses the value cached by canShowAdTestUtil; if that method has not run, this
        // branch is skipped and isOpenAdsTest is set to false.
        if (sShowTestUtil) {
            isOpenAdsTest = true;
            AdsTestUtil.LogD("setLogView");
            mContext = context;
            RelativeLayout content = new RelativeLayout(context);
            // A 300-pixel strip anchored to the bottom, lifted 55 dp, with a black background at
            // alpha 0x55 so the game stays visible.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    300
            );
            params.gravity = Gravity.BOTTOM;
            params.setMargins(0, 0, 0, CommonUtil.dip2px(UserAppHelper.curApp(), 55));
            content.setBackgroundColor(0x55000000);
            ((Activity) context).addContentView(content, params);

            LinearLayout parentView = new LinearLayout(context);
            parentView.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams rlPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlPa.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rlPa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
            RelativeLayout.LayoutParams scrollPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollPa.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            scrollPa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            LinearLayout childView = new LinearLayout(context);
            RelativeLayout.LayoutParams childPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            childPa.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            Button hideView = new Button(context);
            hideView.setText("hide");
            hideView.setAllCaps(false);
            // Toggles the action row and, when it exists, the platform bar (id 100008, found
            // inside the same content view). In automated-test mode that bar is never built, so
            // the null check matters.
            hideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childView.getVisibility() == View.GONE) {
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        childView.setVisibility(View.GONE);
                    }
                    View autoPlatView = content.findViewById(100008);
                    if (autoPlatView != null) {
                        if (autoPlatView.getVisibility() == View.GONE) {
                            autoPlatView.setVisibility(View.VISIBLE);
                        } else {
                            autoPlatView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            content.addView(parentView, rlPa);
            parentView.addView(hideView);
            parentView.addView(horizontalScrollView, scrollPa);
            horizontalScrollView.addView(childView, childPa);

            // In automated-test mode the action row starts hidden and the hide button can still
            // reveal it.
            if (GameActHelper.IsPocoTestStatic()) {
                childView.setVisibility(View.GONE);
            }

            {
                Button button = new Button(context);
                button.setId(100001);//banner
                creatButton(button, "showbanner");
                childView.addView(button);
            }

            {
                Button button = new Button(context);
                button.setId(100002);//banner
                creatButton(button, "hidebanner");
                childView.addView(button);
            }

            // The interstitial button is added only when allowInters accepts the current channel.
            if (allowInters(context)) {
                Button button = new Button(context);
                button.setId(100003);//inters
                creatButton(button, "inters");
                childView.addView(button);
            }

            {
                Button button = new Button(context);
                button.setId(100004);//video
                creatButton(button, "video");
                childView.addView(button);
            }

            {
                Button button = new Button(context);
                button.setId(100005);//insert home
                creatButton(button, "home");
                childView.addView(button);
            }

            {
                Button button = new Button(context);
                button.setId(100006);//innner website video
                creatButton(button, "insertvideo");
                childView.addView(button);
            }

            {
                Button button = new Button(context);
                button.setId(100007);//ANR test
                creatButton(button, "createANR");
                childView.addView(button);
            }

            // The platform bar needs allPlatForm, which initTestPlat fills only outside
            // automated-test mode. It is therefore skipped here under the same condition.
            if (!GameActHelper.IsPocoTestStatic()) {
                createPlatFormTest(content, context);
            }
        } else {
            isOpenAdsTest = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void setMemoryLayOut(Context context) {
        // Every call adds a new overlay to the Activity and repoints the static gauge and text
        // fields at it. The refresh task always writes to the newest one.
        RelativeLayout outsideContent = new RelativeLayout(context);
        RelativeLayout.LayoutParams outsideParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((Activity) context).addContentView(outsideContent, outsideParams);

        myCircularProgressBar = new ProcessView(context);
        // Generated ids let the text view below use a BELOW rule against the gauge.
        myCircularProgressBar.setId(View.generateViewId());

        tvLesMsg = new TextView(context);
        tvLesMsg.setId(View.generateViewId());
        tvLesMsg.setTextColor(Color.WHITE);
        tvLesMsg.setBackgroundColor(0x55000000);
        tvLesMsg.setPadding(20, 0, 20, 0);
        tvLesMsg.setTextSize(10);

        // 悬浮窗布局，能拖动改变位置
        RelativeLayout contentViews = new DraggableLayout(context);
        RelativeLayout.LayoutParams contentViewsPar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentViews.setId(View.generateViewId());
        // Initial offset of 20,100 pixels; DraggableLayout replaces these margins after the first
        // touch release.
        contentViewsPar.setMargins(20, 100, 0, 0);
        contentViews.setBackgroundColor(0x00000000);
        outsideContent.addView(contentViews, contentViewsPar);

        // 设置仪表盘view布局
        RelativeLayout.LayoutParams rlPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentViews.addView(myCircularProgressBar, rlPa);

        // 设置文本布局
        RelativeLayout.LayoutParams tvLayoutPa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A -10 top margin pulls the text slightly up under the gauge.
        tvLayoutPa.setMargins(0, -10, 0, 0);
        tvLayoutPa.addRule(RelativeLayout.BELOW, myCircularProgressBar.getId());
        contentViews.addView(tvLesMsg, tvLayoutPa);
    }

    // 采集系统与应用内存信息，刷新悬浮窗显示
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setMemoryMonitor(Context context) {
        // This runs on the scheduler thread. It only collects numbers and builds text, and leaves
        // all view changes to the runOnUiThread block at the end.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 获取系统内存相关信息
        activityManager.getMemoryInfo(memoryInfo);
        // Memory available before the system reaches its low-memory threshold. For example,
        // availMem 1.5 GB minus threshold 0.5 GB over totalMem 4 GB shows 25.00 %. A negative
        // result is clamped to 0.
        long goalMemo = memoryInfo.availMem - memoryInfo.threshold;
        // 系统总内存
        long totalMemo = memoryInfo.totalMem;
        // 可用内存占比
        double percent_mem = goalMemo * 1.0 / totalMemo;
        percent_mem = (percent_mem) < 0 ? 0 : percent_mem;
        String mLowMemory = "当前系统是否低内存：" + memoryInfo.lowMemory + "\n";
        String mThreshold = "系统内存：" + String.format(Locale.US, "%.2f", percent_mem * 100) + " %\n";

        // 已用比例
        String MonitorDemo = "";

        // 当前应用可分配的最大内存
        long maxMemorySize = Runtime.getRuntime().maxMemory();

        // 已使用的应用内存
        long freeSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // 应用内存占比
        double scaleMemoryUsedPercent = (ConfigValueParser.parseDouble(freeSize) / ConfigValueParser.parseDouble(maxMemorySize)) <= 0 ? 0 : (ConfigValueParser.parseDouble(freeSize) / ConfigValueParser.parseDouble(maxMemorySize));
        MonitorDemo = "应用内存占比：" + String.format(Locale.US, "%.2f", scaleMemoryUsedPercent * 100) + " %\n";

        Debug.MemoryInfo mem = new Debug.MemoryInfo();
        // getMemoryStat needs API 23, which is why the method is marked RequiresApi M. The summary
        // values come back in KB and are divided by 1024 below to log MB.
        Debug.getMemoryInfo(mem);
        long nativeheapSize = Debug.getNativeHeapSize() / 1024 / 1024;
        long nativeheapAllocatedSize = Debug.getNativeHeapAllocatedSize() / 1024 / 1024;
        long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() / 1024 / 1024;
        UserAppHelper.LogD(MEMORY, "(进程native层申请堆内存) nativeHeapSize：" + nativeheapSize);
        UserAppHelper.LogD(MEMORY, "(进程native层已使用堆内存) nativeHeapAllocatedSize：" + nativeheapAllocatedSize);
        UserAppHelper.LogD(MEMORY, "(进程native层剩余的堆内存) nativeHeapFreeSize：" + nativeHeapFreeSize);

        String javaHeap = mem.getMemoryStat("summary.java-heap");//Dalvik内存，单位KB
        String nativeHeap = mem.getMemoryStat("summary.native-heap");//native内存，单位KB
        String code = mem.getMemoryStat("summary.code");//code内存，单位KB
        String stack = mem.getMemoryStat("summary.stack");//堆栈内存，单位KB
        String graphics = mem.getMemoryStat("summary.graphics");//图形内存，单位KB
        String privateOther = mem.getMemoryStat("summary.private-other");//私有其它内存，单位KB
        String system = mem.getMemoryStat("summary.system");//其它内存，单位KB
        String swap = mem.getMemoryStat("summary.total-swap");//交换内存，单位KB

        // getTotalPss is in KB, so integer division by 1024 gives whole MB. This value drives both
        // the colour choice and the last text line.
        int usedMemory = mem.getTotalPss() / 1024;//应用内存，单位MB
        String appMemoryInfo = "应用内存：" + usedMemory + " MB";

        UserAppHelper.LogD(MEMORY, "javaHeap: " + ConfigValueParser.parseLong(javaHeap, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "nativeHeap: " + ConfigValueParser.parseLong(nativeHeap, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "code: " + ConfigValueParser.parseLong(code, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "stack: " + ConfigValueParser.parseLong(stack, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "graphics: " + ConfigValueParser.parseLong(graphics, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "privateOther: " + ConfigValueParser.parseLong(privateOther, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "system: " + ConfigValueParser.parseLong(system, 0L) / 1024);
        UserAppHelper.LogD(MEMORY, "swap: " + ConfigValueParser.parseLong(swap, 0L) / 1024);

        UserAppHelper.LogD(MEMORY, "nativePss: " + (mem.nativePss / 1024));
        UserAppHelper.LogD(MEMORY, "dalvikPss: " + (mem.dalvikPss / 1024));
        UserAppHelper.LogD(MEMORY, "otherPss: " + (mem.otherPss / 1024));
        UserAppHelper.LogD(MEMORY, "getTotalSwappablePss: " + (mem.getTotalSwappablePss() / 1024));
        UserAppHelper.LogD(MEMORY, "pssMemory: " + (usedMemory + "MB"));
        UserAppHelper.LogD(MEMORY, mLowMemory);
        UserAppHelper.LogD(MEMORY, mThreshold);
        UserAppHelper.LogD(MEMORY, MonitorDemo);
        UserAppHelper.LogD(MEMORY, appMemoryInfo);

        // 显示文字信息
        String str = mLowMemory + mThreshold + MonitorDemo + appMemoryInfo;

        final Spannable spannable;
        // 变色设置
        boolean bigMem;
        // At 300 MB of PSS or more, the last line is drawn in the warning colour.
        if (usedMemory >= 300) {
            bigMem = true;
        } else {
            bigMem = false;
        }
        spannable = new SpannableString(str);
        int level = 255;
        int color = android.graphics.Color.RED;

        // The alpha of the red rises with PSS: below 400 MB it is (int)(255*0.6)=153, below 500 MB
        // it is 204, and otherwise it stays 255. For example, 350 MB gives alpha 153.
        if (usedMemory < 400) {
            level = (int) (255 * 0.6F);
        } else if (usedMemory < 500) {
            level = (int) (255 * 0.8F);
        }
        color = ColorUtils.setAlphaComponent(android.graphics.Color.RED, level);
        myCircularProgressBar.setColorRed(color);

        // 注意$默认白色显示
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mLowMemory.length() + mThreshold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The heap line turns coloured once the free share of the heap is 0.2 or less, i.e. 80 %
        // or more used. Its alpha still comes from PSS, not from this percentage.
        boolean smallPercent_mem = (1 - scaleMemoryUsedPercent) <= 0.2F;
        if (smallPercent_mem) {
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    mLowMemory.length() + mThreshold.length(),
                    mLowMemory.length() + mThreshold.length() + MonitorDemo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.WHITE),
                    mLowMemory.length() + mThreshold.length(),
                    mLowMemory.length() + mThreshold.length() + MonitorDemo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (bigMem) {
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    mLowMemory.length() + mThreshold.length() + MonitorDemo.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.WHITE),
                    mLowMemory.length() + mThreshold.length() + MonitorDemo.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Either warning condition makes the gauge show its alert state.
        final boolean memAboutToBleed = smallPercent_mem || bigMem;
        // 刷新界面
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // View updates must happen on the main thread. The null check skips the update
                // while no overlay has been built.
                if (tvLesMsg != null) {
                    upDateMsg(memAboutToBleed, spannable, scaleMemoryUsedPercent * 100);
                }
            }
        });
    }

    private static TextView mTextView;

    private static TextView tvLesMsg;
    private static ProcessView myCircularProgressBar;

    /**
     * The text gets the coloured spans, and the gauge gets the app heap share as a 0–100 value
     * together with the alert flag.
     */
    private static void upDateMsg(boolean showRed, Spannable spannable, double scaleMemoryUsedPercent) {
        tvLesMsg.setText(spannable);
        if (showRed) {
            myCircularProgressBar.setProgress(scaleMemoryUsedPercent, showRed);
        } else {
            myCircularProgressBar.setProgress(scaleMemoryUsedPercent, showRed);
        }
    }

    /**
     * Only the "samsung" channel turns the interstitial button off. A null context or any other
     * channel, including the "null" text for a missing key, keeps it.
     */
    private static boolean allowInters(Context context) {
        if (context != null) {
            String name = getMetaData(context, "UMENG_CHANNEL");
            if ("samsung".equals(name)) {
                AdsTestUtil.LogD("allowInters 自动关闭不支持三星插屏");
                return false;
            }
            return true;
        } else {
            AdsTestUtil.LogD("allowInters context为空");
        }
        return true;
    }

    /**
     * Listed channels return false, which makes canShowAdTestUtil false and hides the whole ad
     * bar. A null context allows it.
     */
    private static boolean allowMarket(Context context) {
        if (context != null) {
            String name = getMetaData(context, "UMENG_CHANNEL");
            AdsTestUtil.LogD("allowMarket 当前渠道 " + name);
            if ("233tg".equals(name) || "yxhz".equals(name)) {
                AdsTestUtil.LogD("allowMarket 自动关闭不支持233市场");
                return false;
            } else if ("360ly".equals(name) || "360".equals(name) || "360_pay".equals(name)) {
                AdsTestUtil.LogD("allowMarket 自动关闭不支持360市场");
                return false;
            }
            return true;
        } else {
            AdsTestUtil.LogD("allowInters context为空");
        }
        return true;
    }

    /**
     * True only for the listed Huawei channels. A null context, a missing key or any other channel
     * gives false.
     */
    public static boolean needReqInit(Context context) {
        if (context != null) {
            String name = getMetaData(context, "UMENG_CHANNEL");
            AdsTestUtil.LogD("needReqInit 当前渠道 " + name);
            if ("hwt".equals(name) || "huawei".equals(name) || "hwpps".equals(name) || "huawei_foreign".equals(name)) {
                AdsTestUtil.LogD("needReqInit 华为初始化自动化关闭状态");
                return true;
            }
        } else {
            AdsTestUtil.LogD("needReqInit context为空");
        }
        return false;
    }

    /**
     * String.valueOf on a missing key yields the text "null", not an empty string. An empty string
     * is returned when metadata is absent or the package lookup throws; the exception path also
     * reaches the final log and return.
     */
    private static String getMetaData(Context context, String key) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    return String.valueOf(info.metaData.get(key));
                }
                AdsTestUtil.LogD("getMetaData info.metaData为空");
                return "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        AdsTestUtil.LogD("getMetaData context为空");
        return "";
    }

    /**
     * Red text prefixed with "hide" marks a platform that is in the filter list. Each click flips
     * membership and the label together.
     */
    private static void createTextBut(Button but, final int platId, final String plantName, boolean isContaint) {
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TestSecectPlatForm.contains(platId)) {
                    but.setText("hide " + plantName);
                    but.setTextColor(Color.RED);
                    TestSecectPlatForm.add(platId);
                } else {
                    but.setText(plantName);
                    but.setTextColor(Color.BLACK);
                    // Removing by index found with indexOf is needed because remove(platId) with
                    // an int would be taken as a position, not as the value.
                    TestSecectPlatForm.remove(TestSecectPlatForm.indexOf(platId));
                }
            }
        });
        if (isContaint) {
            but.setText("hide " + plantName);
            but.setTextColor(Color.RED);
        } else {
            but.setText(plantName);
            but.setTextColor(Color.BLACK);
        }
    }


    /**
     * Every action button shares onClickListener, which tells them apart by id.
     */
    private static void creatButton(Button but, String txt) {
        but.setText(txt);
        but.setOnClickListener(onClickListener);
        but.setAllCaps(false);
    }

    /**
     * Reads a per-key boolean for the current app from shared preferences, defaulting to false.
     */
    private static boolean isOnClicked(String key) {
        return SharedPreferencesUtil.getInstance().getBoolean(UserAppHelper.curApp(), key, false);
    }

    /**
     * Matches either the lowercase word or its capitalised form; for example, a label containing
     * "ShowBanner" matches "banner". "close" matches any label, and unknown types match none.
     */
    private static boolean containType(String lable, String type) {
        if (type.equals("banner"))
            return lable.contains(type) || lable.contains("Banner");
        else if (type.equals("inters"))
            return lable.contains(type) || lable.contains("Inters");
        else if (type.equals("video"))
            return lable.contains(type) || lable.contains("Video");
        else if (type.equals("close"))
            return true;
        else if (type.equals("splash"))
            return lable.contains(type) || lable.contains("Splash");
        else if (type.equals("native"))
            return lable.contains(type) || lable.contains("Native");
        else
            return false;
    }

    /**
     * Only the existence of the file matters; its contents are never read. The path is the
     * external storage root, then APP_TOOLS, then the app key followed by _AdTest.
     */
    public static boolean getAdTestSwitch(Context context) {
        String appName = CommonUtil.getAppKey(AppInfo.current.name, context);
        String absoPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = absoPath + File.separator + "APP_TOOLS" + File.separator + appName + "_AdTest";
        File flagFile = new File(fileName);
        return flagFile.exists();
    }

    public static boolean getAdNoCN(Context context) {
        // Same check as getAdTestSwitch with a _DisableCNAdTest suffix, resolving the app key from
        // the application context.
        String appName = CommonUtil.getAppKey(AppInfo.current.name, context.getApplicationContext());
        String absoPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = absoPath + File.separator + "APP_TOOLS" + File.separator + appName + "_DisableCNAdTest";
        File flagFile = new File(fileName);
        return flagFile.exists();
    }

    /**
     * Flag file with a _MemTest suffix; it turns on the memory gauge in setLogView.
     */
    public static boolean getMemTestSwitch(Context context) {
        String appName = CommonUtil.getAppKey(AppInfo.current.name, context);
        String absoPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = absoPath + File.separator + "APP_TOOLS" + File.separator + appName + "_MemTest";
        File flagFile = new File(fileName);
        return flagFile.exists();
    }

    /**
     * In automated mode a platform stays enabled only when a file with its exact key name exists
     * under Documents/AdvAutoTest. A missing file adds its id to the filter list.
     */
    private static void getAutoTestPlatFile() {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        filePath += File.separator + "AdvAutoTest";
        File flagFile;
        for (String key : autoTestPlatform.keySet()) {
            flagFile = new File(filePath + File.separator + key);
            if (!flagFile.exists()) {
                TestSecectPlatForm.add(autoTestPlatform.get(key));
                // Pangle also covers ids 649 and 681, which allPlatForm names TTint and TTbanner,
                // so both are filtered along with 635.
                if ("Pangle".equals(key)) {
                    TestSecectPlatForm.add(649);
                    TestSecectPlatForm.add(681);
                }
            }
        }
    }

    /**
     * Ids above 10000 are cut down by integer division by 100 before the lookup; for example,
     * 10801 becomes 108. When the tools are off, every id returns true.
     */
    public static boolean selectTestPlat(int pt) {
        if (sShowTestUtil) {
            if (pt > 10000)
                pt = pt / 100;
            if (TestSecectPlatForm.contains(pt))
                return true;
            else
                return false;
        } else {
            return true;
        }
    }

    public static void getTestPlatForm() {
        // Reads the comma string written by the save button in createPlatFormTest. It depends on
        // initAllPlatForm having filled the map first.
        String platList = SharedPreferencesUtil.getInstance().getString("testPlatList", "");
        for (int platform : allPlatForm.keySet()) {
            // Each known id is matched as "id," inside the stored text; for example, "108,657,"
            // adds 108 and 657.
            if (platList.contains(platform + ",")) {
                String platName = allPlatForm.get(platform);
                TestSecectPlatForm.add(platform);
            }
        }
    }

    private static void initAllPlatForm() {
        allPlatForm.put(108, "admob");
        allPlatForm.put(657, "applovin");
        allPlatForm.put(709, "cb");
        allPlatForm.put(678, "fyber");
        allPlatForm.put(814, "hybid");
        allPlatForm.put(106, "inmobi");
        allPlatForm.put(107, "inmobiNB");
        allPlatForm.put(647, "ir");
        allPlatForm.put(141, "line");
        allPlatForm.put(760, "max");
        allPlatForm.put(661, "mtg");
        allPlatForm.put(821, "mtgNB");
        allPlatForm.put(726, "mytarget");
        allPlatForm.put(116, "pubmatic");
        allPlatForm.put(698, "tapjoy");
        allPlatForm.put(681, "TTbanner");
        allPlatForm.put(635, "TTrv");
        allPlatForm.put(649, "TTint");
        allPlatForm.put(642, "unity");
        allPlatForm.put(111, "vungle");
        allPlatForm.put(844, "yandex");
        allPlatForm.put(154, "bigo");
    }

    private static void initAutoPlatform() {
        autoTestPlatform.put("Admob", 108);
        autoTestPlatform.put("Bigo", 154);
        autoTestPlatform.put("Mintegral", 661);
        autoTestPlatform.put("Chartboost", 709);
        autoTestPlatform.put("Pubmatic", 116);
        autoTestPlatform.put("Pangle", 635);
    }

    /**
     * Does nothing unless canShowAdTestUtil already returned true. Each call appends to
     * TestSecectPlatForm without clearing it.
     */
    public static void initTestPlat() {
        if (sShowTestUtil) {
            if (GameActHelper.IsPocoTestStatic()) {
                initAutoPlatform();
                getAutoTestPlatFile();
            } else {
                initAllPlatForm();
                getTestPlatForm();
            }
        }
    }

    private static void setTestPlat(String zoneId, boolean isChecked) {
        // Stores a per-key boolean for the current app, the counterpart of isOnClicked.
        SharedPreferencesUtil.getInstance().setBoolean(UserAppHelper.curApp(), zoneId, isChecked);
    }

    private static void createPlatFormTest(final RelativeLayout content, final Context context) {
        LinearLayout lineLayout = new LinearLayout(context);
        // This id is how the hide button in setLogView finds and toggles the bar.
        lineLayout.setId(100008);//平台过滤栏
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams idParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        idParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        idParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        content.addView(lineLayout, idParam);

        Button rebut = new Button(context);
        rebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes every filtered id followed by a comma, e.g. "108,657,". The list is read
                // back only in getTestPlatForm at init, which is why the toast asks for a restart.
                StringBuilder builder = new StringBuilder();
                for (int i : TestSecectPlatForm) {
                    builder.append(i + ",");
                }
                SharedPreferencesUtil.getInstance().setString("testPlatList", builder.toString());
                CrashReporter.getInstance().showShortToast(context, "已成功保存，重启应用生效");
            }
        });
        rebut.setText("save");
        rebut.setTextColor(Color.YELLOW);
        lineLayout.addView(rebut);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        lineLayout.addView(horizontalScrollView);

        LinearLayout childView = new LinearLayout(context);
        childView.setOrientation(LinearLayout.HORIZONTAL);
        horizontalScrollView.addView(childView);

        // Button order follows HashMap iteration, not id order. Each button starts in the state
        // given by the list as loaded at init.
        for (int i : allPlatForm.keySet()) {
            Button but = new Button(context);
            String plantName = allPlatForm.get(i);
            boolean isContain = TestSecectPlatForm.contains(i);
            createTextBut(but, i, plantName, isContain);
            childView.addView(but);
        }
    }

}
