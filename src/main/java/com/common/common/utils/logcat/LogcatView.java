/*
 * Puts a draggable logo button over an Activity's content; a quick tap toggles a log panel below
 * or above it that lists lines from LogcatRecorder while recording is on, filtered by level and
 * tag. Touch and widget callbacks mostly post numbered messages to LogcatHandler, which calls the
 * matching private method, so list and layout changes run on the handler's thread in the order
 * posted. Button position, panel position and recording state are fields shared by those methods.
 * initViews must run first because it fills the sizes every later layout uses, and release
 * detaches both views and stops recording.
 */
package com.common.common.utils.logcat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.common.ct.CtUrlHelper;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LogcatView {

    private static String TAG = "LogcatView";

    /**
     * Cast to Activity wherever a view is added, so it must be an Activity instance.
     */
    private Context context;
    //单位为像素px
    private int statusBarHeight;
    //单位为像素px
    private int screenWidth;
    //单位为像素px
    private int availableHeight;
    //单位为像素px
    private int touchSlop;
    //单位为像素px
    private int buttonWidth;
    //单位为像素px
    private int buttonHeight;
    //单位为像素px
    private int logViewHeight;
    //单位为像素px
    private int buttonX;
    //单位为像素px
    private int buttonY;
    //单位为像素px
    private int touchOffsetX;
    //单位为像素px
    private int touchOffsetY;
    //单位为像素px
    private int downRawX;
    //单位为像素px
    private int downRawY;
    //单位为像素px
    private int logViewY;

    //单位为毫秒
    private int pressTime;

    /**
     * While true, every appendLog scrolls the list to its last line; an upward scroll clears it,
     * and starting a recording or the scroll button sets it again.
     */
    private boolean autoScroll = true;

    /**
     * The same list object is handed to LogcatAdapter, so adding or clearing here followed by
     * notifyDataSetChanged is how the panel's rows change.
     */
    private List<String> logLines = new ArrayList<>();
    private LogcatAdapter logAdapter;

    private CheckBox recordCheckBox;
    private ImageView logoView;
    private LinearLayout logView;
    private TextView titleView;
    /**
     * Read by toggleLogView to choose between hiding (message 1) and showing (message 2).
     */
    private boolean logViewShowing;
    private Button scrollToEndButton;
    private WindowManager windowManager;

    private EditText filterInput;
    private ImageView clearIcon;
    private RecyclerView recyclerView;
    private String[] levelNames = new String[]{"Verbose", "Debug", "Info", "Warn", "Error"};
    private String[] tagNames = new String[]{"全日志", "PayManager", "DAU-DEBUG", "StatisticHelper", "Unity", "jswrapper", "Login"};
    private Spinner levelSpinner;
    private Spinner tagSpinner;
    private Button shareButton;
    /**
     * Gates appendLog: lines that arrive while false are discarded.
     */
    private boolean recording = false;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this LogcatView.
     */
    private Handler handler = new LogcatHandler(this);


    public LogcatView(Context context) {
        this.context = context;
    }

    /**
     * Sizes must be computed before showLogoView, which places the button using buttonWidth,
     * buttonHeight, buttonX and buttonY.
     */
    public void initViews(){
        initSizes();
        showLogoView();
    }

    /**
     * Holds the view only weakly, so queued messages do not keep it alive; once it has been
     * collected, messages are ignored.
     */
    private static class LogcatHandler extends Handler {

        private WeakReference<LogcatView> viewRef;

        public LogcatHandler(LogcatView logcatView) {
            this.viewRef = new WeakReference<>(logcatView);
        }

        //消息:1隐藏日志框,2显示日志框,3更新位置,4点击按钮,5新日志,6开始录制,7结束录制,8保存日志,9滚动到底部
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogcatView logcatView = viewRef.get();
            if (logcatView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    logcatView.hideLogView();
                    break;
                case 2:
                    logcatView.showLogView();
                    break;
                case 3:
                    // An empty line is never added to the list, so this only re-applies button and
                    // panel positions after a drag.
                    logcatView.appendLog("");
                    break;
                case 4:
                    logcatView.toggleLogView();
                    break;
                case 5:
                    String log = (String) msg.obj;
                    logcatView.appendLog(log);
                    break;
                case 6:
                    logcatView.startRecord();
                    break;
                case 7:
                    logcatView.stopRecord();
                    break;
                case 8:
                    logcatView.saveLog();
                    break;
                case 9:
                    logcatView.scrollToEnd();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    private void log(String content) {
        LogUtil.logDebug(TAG, content);
    }

    /**
     * Only sets the flag; the actual scroll happens in the next appendLog, for instance when the
     * next recorded line arrives.
     */
    private void scrollToEnd() {
        log("scrollToEnd");
        autoScroll = true;

    }

    private void saveLog() {
        log("saveLog");
        LogcatRecorder.getInstance(context).saveToFile();

    }

    private void stopRecord() {
        log("stopRecord");
        // Runs before the recorder is cleared so the recording flag is already false and no
        // further lines are accepted.
        updateRecordState(7);
        LogcatRecorder.getInstance(context).clear();
        // Lines of the stopped recording still waiting on the handler are dropped too.
        handler.removeMessages(5);
    }

    private void startRecord() {
        log("startRecord");
        updateRecordState(6);
        // Each recorded line is forwarded as message 5 instead of being added here, so logLines is
        // only touched on the handler's thread.
        LogcatRecorder.getInstance(context).addListener(new LogcatRecorder.LogcatListener() {
            @Override
            public void onLog(String log) {
                Message msg = handler.obtainMessage();
                msg.what = 5;
                msg.obj = log;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Example in px: availableHeight 2268, buttonHeight 180, logViewHeight 1200. At buttonY 100,
     * 2268-100-180=1988 is not below 1200, so the panel sits under the button at 280; at buttonY
     * 1500, only 588 px remain, so it goes above at 1500-1200=300.
     */
    private void initSizes() {
        //初始化size
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimen is not found, statusBarHeight stays 0 and the whole display height
        // is usable.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        availableHeight = windowManager.getDefaultDisplay().getHeight() - statusBarHeight;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        buttonWidth = CommonUtil.dip2px(context, 60);
        buttonHeight = CommonUtil.dip2px(context, 60);
        logViewHeight = CommonUtil.dip2px(context, 400);


        // Defaults to 100 px on each axis when no position was saved by savePosition.
        buttonX = SharedPreferencesUtil.getInstance().getInt(context, "logcat_button_x", 100);
        buttonY = SharedPreferencesUtil.getInstance().getInt(context, "logcat_button_y", 100);

        //logView的y坐标,当logButton距离屏幕底部较近时放置在按钮的上方
        if ((availableHeight - buttonY - buttonHeight) < logViewHeight) {
            logViewY = buttonY - logViewHeight;
        } else {
            logViewY = buttonY + buttonHeight;
        }


        log("statusBarHeight:" + statusBarHeight);
        log("buttonX:" + buttonX + ",buttonY:" + buttonY);
        log("buttonWidth:" + buttonWidth + ",buttonHeight:" + buttonHeight);
        log("logViewY:" + logViewY + ",logViewHeight:" + logViewHeight);
    }

    private void clearLogs() {
        // The adapter exists only after the panel has been shown once, so before that this does
        // nothing.
        if (logLines != null && logAdapter != null) {
            logLines.clear();
            logAdapter.notifyDataSetChanged();
        }
    }

    private void showLogoView() {
        //日志按钮
        titleView = new TextView(context);
        titleView.setText("日志调试");
        titleView.setTextColor(Color.RED);
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);


        // Removing the previous logo first keeps a repeated call from stacking a second button on
        // the screen.
        if (logoView != null) {
            ViewGroup parent = (ViewGroup) logoView.getParent();
            if (parent != null) {
                parent.removeView(logoView);
            }
        }
        logoView = new ImageView(context);
        int icon = CtUrlHelper.getIdByName("drawable", "logcat_logo");
        logoView.setImageResource(icon);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.leftMargin = buttonX;
        layoutParams.topMargin = buttonY;
        ((Activity) context).addContentView(logoView, layoutParams);
        // One listener handles both dragging and tapping; returning true consumes every event, so
        // the button gets no separate click callback.
        logoView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the difference of two truncated values is used, and int subtraction
                        // wraps, so the 200 ms test stays correct even when the truncation changes
                        // sign.
                        pressTime = (int) System.currentTimeMillis();
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        // Offset of the finger inside the button, subtracted later so the button
                        // keeps the same spot under the finger while dragged.
                        touchOffsetX = (int) event.getX();
                        touchOffsetY = (int) event.getY();
                        break;
                    //如果最终判定为click,则只会收到一次ACTION_DOWN,和一次ACTION_UP.如果是长按或move,则会继续接收ACTION_MOVE,直到ACTION_UP
                    case MotionEvent.ACTION_MOVE:
                        // Any nonzero movement counts as a drag step; there is no slop threshold
                        // here.
                        if (Math.abs(event.getRawX() - downRawX) > 0 || Math.abs(event.getRawY() - downRawY) > 0) {
                            //计算按钮的x,y
                            buttonX = (int) (event.getRawX() - touchOffsetX);
                            buttonY = (int) (event.getRawY() - touchOffsetY);

                            //处理边缘坐标
                            if (buttonX < 0) {
                                buttonX = 0;
                            } else if ((buttonX + buttonWidth) > screenWidth) {
                                buttonX = screenWidth - buttonWidth;
                            }
                            if (buttonY < 0) {
                                buttonY = 0;
                            } else if ((buttonY + buttonHeight) > availableHeight) {
                                buttonY = availableHeight - buttonHeight;
                            }

                            //计算日志view坐标
                            if ((availableHeight - buttonY - buttonHeight) < logViewHeight) {
                                logViewY = buttonY - logViewHeight;
                            } else {
                                logViewY = buttonY + buttonHeight;
                            }


                            // Resetting the reference point means ACTION_UP measures movement only
                            // since the last MOVE, so after a drag it is mainly the 200 ms limit
                            // that keeps it from counting as a tap.
                            downRawX = (int) event.getRawX();
                            downRawY = (int) event.getRawY();
                            // Layout is applied through message 3 rather than here, so button and
                            // panel move together in appendLog.
                            handler.sendEmptyMessage(3);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int currentTime = (int) System.currentTimeMillis();

                        //如果时间小于200,移动距离小于touchSlop,视为click
                        if (((currentTime - pressTime) < 200) && (Math.abs(event.getRawX() - downRawX) < touchSlop) && (Math.abs(event.getRawY() - downRawY) < touchSlop)) {
                            handler.sendEmptyMessage(4);
                        }
                        // Runs on every release, taps included, so the last position is restored
                        // by initSizes next time.
                        savePosition();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The first call inflates the panel and wires every control; later calls re-add the same view
     * at the current logViewY, so its list and listeners survive hiding.
     */
    private void showLogView() {
        log("showLogView");
        if (logView != null) {
            // A view that still has a parent cannot be added again, so it is detached before
            // addContentView.
            ViewGroup parent = (ViewGroup) logView.getParent();
            if (parent != null) {
                parent.removeView(logView);
            }

            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, logViewHeight);
            ((FrameLayout.LayoutParams) params).leftMargin = 0;
            ((FrameLayout.LayoutParams) params).topMargin = logViewY;
            logView.setLayoutParams(params);
            ((Activity) context).addContentView(logView, params);
        } else {
            //log相关
            logView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(CtUrlHelper.getIdByName("layout", "layout_logcat"), null, false);
            int recyclerViewId = CtUrlHelper.getIdByName("id", "recyclerView");
            recyclerView = logView.findViewById(recyclerViewId);
            logAdapter = new LogcatAdapter(context, logLines);
            recyclerView.setAdapter(logAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            logView.setGravity(Gravity.CENTER);
            //触摸日志列表时取消输入框焦点并收起软键盘
            recyclerView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // filterInput is always set by this point, since it is looked up later in the
                    // same branch, before any touch can reach the list.
                    filterInput.clearFocus();
                    hideKeyboard(filterInput);
                    //不消费事件,列表仍可正常滚动
                    return false;
                }
            });

            //当滚动距离为负值时关闭自动滚动
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A negative dy is an upward scroll, which stops the list from jumping back to
                    // the bottom on new lines.
                    if (dy < 0) {
                        autoScroll = false;
                    }
                }
            });

            //录制开关
            int startRecordId = CtUrlHelper.getIdByName("id", "start");
            //分享按钮
            int shareId = CtUrlHelper.getIdByName("id", "share");
            //日志等级
            int levelId = CtUrlHelper.getIdByName("id", "level");
            //日志过滤
            int tagId = CtUrlHelper.getIdByName("id", "tag");
            //关闭图标
            int closeId = CtUrlHelper.getIdByName("id", "close");
            //过滤输入框
            int filterId = CtUrlHelper.getIdByName("id", "filter");
            //滚动
            int scrollId = CtUrlHelper.getIdByName("id", "scroll");

            recordCheckBox = logView.findViewById(startRecordId);
            levelSpinner = logView.findViewById(levelId);
            tagSpinner = logView.findViewById(tagId);
            clearIcon = logView.findViewById(closeId);
            shareButton = logView.findViewById(shareId);
            scrollToEndButton = logView.findViewById(scrollId);
            filterInput = logView.findViewById(filterId);

            recordCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting 6 or 7 instead of calling directly keeps recording changes in order
                    // with the line messages on the handler.
                    if (!recording) {
                        handler.sendEmptyMessage(6);
                    } else {
                        handler.sendEmptyMessage(7);
                    }
                }
            });

            //日志级别选择器
            int levelViewId = CtUrlHelper.getIdByName("layout", "layout_logcat_level_view");
            int levelListId = CtUrlHelper.getIdByName("layout", "layout_logcat_level_list");
            ArrayAdapter<String> levels = new ArrayAdapter<>(context, levelViewId, levelNames);
            levels.setDropDownViewResource(levelListId);
            levelSpinner.setAdapter(levels);
            levelSpinner.setDropDownVerticalOffset(5);//下拉列表的垂直偏移
            levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    log("onItemSelected---position:" + position);
                    // position indexes levelNames, the same array the spinner adapter was built
                    // from.
                    LogcatRecorder.getInstance(context).setLevel(levelNames[position]);

                    // Stop, clear, start: stopRecord also drops queued line messages, so lines
                    // captured under the old level cannot reappear in the cleared list.
                    stopRecord();
                    clearLogs();
                    startRecord();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    log("onNothingSelected");
                }
            });

            //过滤输入框
            filterInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        filterInput.setHint("");
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        filterInput.setHint("筛选tag");
                        clearIcon.setVisibility(View.GONE);
                    }
                }
            });
            filterInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //全日志时候不过滤
                    if ("全日志".equals(s.toString())) {
                        s.clear();
                    }
                    LogcatRecorder.getInstance(context).setTag(s.toString());

                    // Every text change, each keystroke included, empties the list and restarts
                    // recording with the new tag.
                    stopRecord();
                    clearLogs();
                    startRecord();
                }
            });


            //清空输入框
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterInput.clearFocus();
                    hideKeyboard(filterInput);
                    filterInput.setText("");
                }
            });

            //过滤tag选择器
            int tagViewId = CtUrlHelper.getIdByName("layout", "layout_logcat_tag_view");
            ArrayAdapter<String> tags = new ArrayAdapter<>(context, tagViewId, tagNames);
            // The tag dropdown reuses the level list's dropdown layout.
            tags.setDropDownViewResource(levelListId);
            tagSpinner.setAdapter(tags);
            tagSpinner.setDropDownVerticalOffset(5);
            tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    log("onItemSelected---position:" + position);
                    // Writing into the input fires the text watcher, so spinner choices and typed
                    // text both reach LogcatRecorder.setTag the same way.
                    filterInput.setText(tagNames[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    log("onNothingSelected");
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both messages go to one handler and run in send order, so recording is
                    // stopped before saveLog asks the recorder to write its file.
                    handler.sendEmptyMessage(7);
                    handler.sendEmptyMessage(8);
                }
            });

            scrollToEndButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When already following the end, only a toast is shown; otherwise message 9
                    // turns following back on.
                    if (autoScroll) {
                        CrashReporter.getInstance().showLongToastCurrentApp("日志已经滚动到底部");
                    } else {
                        handler.sendEmptyMessage(9);
                    }
                }
            });


            // First placement uses the full width and the logViewY from initSizes or the last
            // drag.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, logViewHeight);
            ((FrameLayout.LayoutParams) params).topMargin = logViewY;
            ((FrameLayout.LayoutParams) params).leftMargin = 0;
            ((Activity) context).addContentView(logView, params);
        }

        logViewShowing = true;
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Nulling the field also stops appendLog from repositioning a button that is no longer on
     * screen.
     */
    private void removeLogoView() {
        if (logoView != null) {
            ViewGroup parent = (ViewGroup) logoView.getParent();
            if (parent != null) {
                parent.removeView(logoView);
            }
            logoView = null;
        }


    }

    /**
     * Serves both to add a recorded line and to refresh layout: with an empty string (message 3)
     * nothing is added but both views are repositioned and the list rebound.
     */
    private void appendLog(String log) {
        //录制中时追加日志
        if (!TextUtils.isEmpty(log)) {
            if (recording) {
                logLines.add(log);
            }
        }

        //更新日志按钮位置
        if (logoView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
            layoutParams.leftMargin = buttonX;
            layoutParams.topMargin = buttonY;
            logoView.setLayoutParams(layoutParams);
        }
        // logView stays set after hideLogView only detaches it, so a hidden panel still gets its
        // layout and list updated.
        if (logView != null) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, logViewHeight);
            ((FrameLayout.LayoutParams) params).leftMargin = 0;
            ((FrameLayout.LayoutParams) params).topMargin = logViewY;
            logView.setLayoutParams(params);
            logAdapter.notifyDataSetChanged();
            //自动滚动到底部
            if (autoScroll) {
                recyclerView.scrollToPosition(logAdapter.getItemCount() - 1);
            }
        }

    }

    //切换日志弹框
    private void toggleLogView() {
        log("click");
        if (logViewShowing) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * The panel is detached, not discarded, so its contents and listeners are kept for the next
     * show.
     */
    private void hideLogView() {
        log("hideLogView");
        if (logView != null) {
            ViewGroup parent = (ViewGroup) logView.getParent();
            if (parent != null) {
                parent.removeView(logView);
            }
        }
        logViewShowing = false;
    }

    private void savePosition() {
        log("savePosition---buttonX:" + buttonX + ",buttonY:" + buttonY);
        SharedPreferencesUtil.getInstance().setInt(context, "logcat_button_x", buttonX);
        SharedPreferencesUtil.getInstance().setInt(context, "logcat_button_y", buttonY);
    }

    /**
     * 更新录制的图标状态
     */
    private void updateRecordState(int action) {
        switch (action) {
            case 6:
                recording = true;
                recordCheckBox.setChecked(false);
                autoScroll = true;
                break;
            case 7:
                recording = false;
                // stopRecord can run from release before the panel was ever inflated, when
                // recordCheckBox is still null.
                if (recordCheckBox != null) {
                    recordCheckBox.setChecked(true);
                }
                break;
        }
    }

    /**
     * Stops recording first so no new lines are queued, then detaches the panel and removes the
     * logo button.
     */
    public void release() {
        stopRecord();
        recording = false;
        hideLogView();
        removeLogoView();
    }
}
