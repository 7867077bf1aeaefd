/*
 * Hosts the game screen. onCreate registers the activity, records startup timing and sets up the
 * game, share, Bluetooth, keyboard, SDK and update helpers, and registers a broadcast receiver
 * that turns home and assist presses into interstitial-ad requests. Lifecycle callbacks, activity
 * results and permission results are forwarded to the ad, pay, login and permission singletons so
 * they see the same events as the screen. Pick, crop and permission callbacks are held in fields
 * between a request and its result. Exit runs through the pay manager, an exit interstitial or a
 * policy dialog that ends in finishAct.
 */
package com.common.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.ad.PayManagerTemplate;
import com.common.common.ActionCallback;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.act.v2.BaseAdaptAct;
import com.common.common.act.v2.callback.ActFinisher;
import com.common.common.act.v2.callback.HostContext;
import com.common.common.dialog.DialogStateListener;
import com.common.common.dialog.PolicyDialog;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.helper.ShareHelper;
import com.common.common.helper.UpdateEntryChecker;
import com.common.common.managers.FacebookLoginManager;
import com.common.common.managers.GoogleGameServiceManager;
import com.common.common.managers.LocationManager;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.PermissionRequestManager;
import com.common.common.permission.PermissionCallback;
import com.common.common.permission.PermissionHelper;
import com.common.common.permission.PickCallback;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.perf.EventTracker;
import com.common.common.utils.ActivityStack;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.FileCopyHelper;
import com.common.common.utils.LogUtil;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.ScreenHelper;
import com.common.common.utils.StartupTaskLoader;
import com.common.game.sdk.GameSdkManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏主Activity
 */
public class MainGameAct extends BaseAdaptAct implements ActFinisher, HostContext
{
	private final static String TAG = "COM-MainGameAct";

	/**
	 * Read from config in onCreate; it gates Bluetooth init there, result forwarding in
	 * onActivityResult and release in onDestroy, so all three stay paired.
	 */
	private boolean isBluetoothGames = false;
	/**
	 * Set in onStop when UserApp reports the app went to background and cleared in onStart; it
	 * only decides whether the foreground log line is written.
	 */
	private boolean intoBackground = false;
	/**
	 * Makes the native ads call in onResume run only on the first resume of this activity.
	 */
	private boolean initFeedAds=false;
	/**
	 * Keeps the autotest display time from being logged more than once per activity.
	 */
	private boolean isAutoTestPointLoaded = false;

	private KeyboardHelper mKeyboardHelper;
	private ImageView weclomeBgView;
	/**
	 * Wall-clock milliseconds when the welcome image was added; removeWeclomeBg subtracts it, so
	 * an image added at 1000 and removed at 3500 reports 2500.
	 */
	private long u3dStartDur;
	/**
	 * The crop flag and the aspect pair below are stored by the pick and camera requests and read
	 * back in onActivityResult, because the result arrives in a separate callback.
	 */
	private boolean isNeedCrop;
	private boolean forbiddenBackPress; // 是否禁用返回按键
	private int aspectX, aspectY;
	/**
	 * Only the latest pick callback is kept; a new request replaces an older one before its result
	 * arrives.
	 */
	private PickCallback pickBack;
	/**
	 * Callback from the most recent album or camera check, handed to PermissionHelper when the
	 * system returns the permission result.
	 */
	private PermissionCallback permissionBack;
	/**
	 * While true, onKeyDown consumes every key other than the volume keys; it is static, so it is
	 * shared by every instance.
	 */
	public static boolean isGameManageBackKey = true; // 是否拦截返回键
	/**
	 * 广播
	 */
	private final BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver()
	{
		// The reason extra of ACTION_CLOSE_SYSTEM_DIALOGS is matched case-insensitively against
		// these values, so "HomeKey" also counts as a home press.
		String reasonKey = "reason";
		String homeKeyReason = "homekey";
		String assistReason = "assist";
		String recentAppsReason = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			{
				final String reason = intent.getStringExtra(reasonKey);
				// A missing or empty reason is ignored and no ad is requested.
				if (!TextUtils.isEmpty(reason))
				{
					UserApp.LogD(TAG, String.format("广播, action:%s, reason:%s", action, reason));
					if (reason.compareToIgnoreCase(homeKeyReason) == 0)
					{
						onHomeKeyEvent();
					} else if (reason.compareToIgnoreCase(assistReason) == 0)
					{
						onLongHomeKeyEvent();
					} else if (reason.compareToIgnoreCase(recentAppsReason) == 0)
					{
						// 最近任务键不做处理
					}
				}
			}
		}
	};

	/**
	 * Hidden only logs; shown also passes the reported height to GameActHelper.
	 */
	private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener=new KeyboardHelper.KeyboardStatusListener(){
		@Override public void onKeyboardHidden(int paramInt) { UserApp.LogD("COM-KeyboardHelper","虚拟按键隐藏了:"+paramInt); }
		@Override public void onKeyboardShown(int paramInt) { UserApp.LogD("COM-KeyboardHelper","虚拟按键显示了:"+paramInt);GameActHelper.setKeyBoardHeight(paramInt);  }
	};

	public static void initGame()
	{
		UserApp.LogD("init Game");
	}

	/**
	 * 退出对话框点击事件统计
	 */
	private void onExitNewEvent(String eventName)
	{
		HashMap<String, Object> valueMap = new HashMap<>();
		valueMap.put("type", "common");
		valueMap.put("result", eventName);
		StatisticHelper2.reportEventWithAttribute("exit_dialog", valueMap, 1);
	}

	// 用户弹出应用评论，并返回回调
	public static void showCommentForResult(final Activity act)
	{
		// The in-app review path is taken only when the local CommentType is 1 and the online
		// value is 1; the parser is given 1 as its default. With a local value of 0 the method
		// falls through to showComment, and afterComment runs only if that returns true.
		int commentType = ConfigHelper.getInt("CommentType", 0);
		int commentTypeOnline = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("CommentType"), 1);
		UserApp.LogD(TAG,"commentType:"+commentType+",commentTypeOnline:"+commentTypeOnline);
		if(commentType==1 && commentTypeOnline==1){
			GameActHelper.inAppReviewStatic();
			UserGameHelper.afterComment();
			return;
		}
		if (BaseActivityHelper.showComment(act))
		{
			UserGameHelper.afterComment();
		}
	}

	// 用户弹出应用反馈
	public static void showFeedback(Context act)
	{
		BaseActivityHelper.showFeedback(act);
	}

	/**
	 * 加载欢迎图
	 */
	public void addWelcomeImageView()
	{
		// An older welcome image is removed first so that two of them are never stacked.
		// It is taken out of its parent directly, whether or not loading has finished.
		if (weclomeBgView != null && weclomeBgView.getParent() instanceof ViewGroup)
		{
			((ViewGroup) weclomeBgView.getParent()).removeView(weclomeBgView);
		}
		// The start time is reset on every add, so the reported duration always counts from the
		// latest welcome image.
		u3dStartDur = System.currentTimeMillis();
		UserApp.LogD(TAG,"addWeclomeBg");
		// Orientation picks the drawable variant: the first of each pair for portrait, the second
		// for landscape.
		boolean isPortrait = BaseActivityHelper.isPortrait(getAct());
		weclomeBgView = new ImageView(getAct());

		// Returning true consumes every touch, so nothing under the welcome image reacts while it
		// is shown.
		weclomeBgView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});

		// Channels whose name contains google or foreign use the centered drawables; all others
		// use the plain ones.
		if (UserApp.curApp().getAppChannel().contains("google") || UserApp.curApp().getAppChannel().contains("foreign"))
			weclomeBgView.setBackgroundResource(isPortrait ? R.drawable.drawable_welcome_center : R.drawable.drawable_welcome_center2);
		else
			weclomeBgView.setBackgroundResource(isPortrait ? R.drawable.drawable_welcome : R.drawable.drawable_welcome2);

		// Added on top of the existing content and filling the window.
		addContentView(weclomeBgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 检测相册权限
	 */
	public void checkAlbumPermission(PermissionCallback cb)
	{
		// The callback is stored before any request, so onRequestPermissionsResult can reach it.
		// When the permission is already held, or the device is below Android 6.0, the callback is
		// called at once with the current state, which can be false.
		this.permissionBack = cb;
		boolean isPermission = PermissionHelper.hasAlbumPermission(getAct(), 9912);
		// 如果是6.0以下的手机，直接回调
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermission)
		{
			PermissionHelper.requestAlbumPermission(getAct(), 9912);
		} else
		{
			if (cb != null)
			{
				cb.onPermissionResult(isPermission);
			}
		}
	}

	/**
	 * 检测相机权限
	 */
	public void checkCameraPermission(PermissionCallback cb)
	{
		// Mirrors the album check with the camera permission; the same code is passed to both the
		// check and the request.
		this.permissionBack = cb;
		boolean isPermission = PermissionHelper.hasCameraPermission(getAct(), 9911);
		// 如果是6.0以下的手机，直接回调
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermission)
		{
			PermissionHelper.requestCameraPermission(getAct(), 9911);
		} else
		{
			if (cb != null)
			{
				cb.onPermissionResult(isPermission);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// dispatchKeyEvent runs before onKeyDown, so while forbiddenBackPress is set, both the
		// down and up events of back are swallowed here, whatever isGameManageBackKey says.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
				forbiddenBackPress)
		{
			LogUtil.logDebug(TAG, "游戏禁用返回按键");
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The pay manager sees every touch first, but its return value is ignored, so it cannot
		// stop normal dispatch.
		PayManagerTemplate.getInstance().dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	public void finishAct()
	{
		// The ad and pay managers are shut down before finish is called.
		AdsManagerHelper.getInstance().onDestory();
		PayManagerTemplate.getInstance().onDestroy();
		finish();
	}

	public GLSurfaceView getGameGLSurfaceView()
	{
		// Each call builds a new view; nothing is cached or attached here.
		return new GLSurfaceView(getAct());
	}

	/**
	 * 获取图片路径
	 * 
	 * @param cb
	 *            回调
	 */
	public void getImgPathFromActionPick(PickCallback cb)
	{
		// A plain pick turns cropping off and resets the aspect to 1:1, so settings from an
		// earlier camera request do not carry over.
		isNeedCrop = false;
		aspectX = aspectY = 1;
		pickBack = cb;
		PermissionHelper.pickImage(getAct(), cb);
	}

	public FrameLayout getUnityFrameLayout()
	{
		return new FrameLayout(getAct());
	}

	public void delayInitThirtySDK()
	{
	}

	/**
	 * 初始化通用的Views
	 */
	protected void initCommonView()
	{
		// initAds runs only for a restored app, while startRquestAds runs on every call.
		if (UserApp.curApp().isRestored())
		{
			AdsManagerHelper.getInstance().initAds(getAct());
		}
		AdsManagerHelper.getInstance().startRquestAds(getAct());
		PayManagerTemplate.getInstance().init(getAct());//支付功能
	}

	/**
	 * 初始化主Activity相关状态
	 */
	protected boolean initMainAct()
	{
		// It always returns true, so the early return in onCreate is never taken with this
		// implementation.
		BaseActivityHelper.initGameStatic(getAct());

		UserApp.curApp().onAppStart();

		UserApp.curApp().onAppResume();

		UserAppHelper.getInstance().setMainAct(getAct());

		UserApp.curApp().setMainAct(getAct());
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each result is passed to every handler below in turn; Bluetooth gets it only when the
		// Bluetooth flag is on.
		LogUtil.logDebug(TAG, "onActivityResult---requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
		AdsManagerHelper.getInstance().onActivityResult(requestCode, resultCode, data);
		PayManagerTemplate.getInstance().onActivityResult(requestCode, resultCode, data);
		if (isBluetoothGames)
		{
			BluetoothHelper.onActivityResult(requestCode, resultCode, data);
		}
		// Uses the crop flag, aspect and callback saved by the last pick or camera request.
		PermissionHelper.handleImageResult(isNeedCrop, aspectX, aspectY, pickBack, getAct(), requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		ManagerClient.getManager(FacebookLoginManager.class).onActivityResult(requestCode, resultCode, data);
		ManagerClient.getManager(GoogleGameServiceManager.class).onActivityResult(requestCode, resultCode, data);
		AccountLoginHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		AdsManagerHelper.getInstance().onConfigurationChanged(getAct(), newConfig);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.d("MainGameAct", "DesignResolutionInfo:{package=" + UserAppHelper.curApp().getPackageName() + ",appType=" + UserAppHelper.getAppType() + "}");

		// Registers with ActManager before any other setup.
		ActManager.getInstance().register(this);

		// The start-activity trace is closed and the game-activity trace opened before
		// super.onCreate, so the new trace covers all of setup.
		EventTracker.stopTrace("dbt_startAct");
		EventTracker.startTrace("dbt_gameAct");

		// 记录耗时
		EventTimeRecorder timer = EventTimeRecorder.getInstance();
		// Null when no start_act time was recorded; in that case no game_act event is sent.
		Long startActDuration = timer.getElapsedTime("start_act");
		if (startActDuration != null)
		{
			HashMap<String, Object> params = new HashMap<>();
			params.put("count", BaseActivityHelper.getUserLauncherCount());
			params.put("_duration_ms", startActDuration);
			StatisticHelper2.reportEventWithAttribute("game_act", params, 0);
		}
		timer.recordTime("game_act", System.currentTimeMillis());
		if (LogUtil.isAutoTestMode()) {
			// In autotest mode this mark is read once in onResume to log the time until the game
			// is displayed.
			timer.recordTime("AUTOTEST_GAME_DISPLAY", System.currentTimeMillis());
		}

		// Timing is recorded before super.onCreate so the cost of the base setup is included.
		super.onCreate(savedInstanceState);
		boolean init = initMainAct();
		if (!init)
		{
			return;
		}
		
		GameActHelper.initGame(getAct());

		GameActHelper.checkAndSaveFirstInstallVersion(getAct());// 检测安装首次打开界面

		BaseActivityHelper.setDisplayCutoutMode(getAct(),
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

		Configuration c = getResources().getConfiguration();
		// Full screen is quit only when it is enabled and the current orientation is portrait.
		if (ScreenHelper.getInstance(getAct()).fullScreenEnabled && c.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			BaseActivityHelper.quitFullScreen(getAct());// 适配全面屏
		}

		/** 设置页面一直开机 **/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		GameActHelper.initShareSDK(this);// 初始化分享SDK
		ShareHelper.init();

		BaseActivityHelper.hideVirtualNavigation(getAct());

		// Read before the Bluetooth init below; onActivityResult and onDestroy depend on the same
		// value.
		this.isBluetoothGames = ConfigHelper.getBoolean("isBluetoothGames", false);

		if (isBluetoothGames)
			BluetoothHelper.init(getAct());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		GameSdkManager.getInstance().init(getAct());

		// The keyboard helper is released in onDestroy; its shown events report the keyboard
		// height to GameActHelper.
		mKeyboardHelper = new KeyboardHelper(getAct());
		mKeyboardHelper.init();
		mKeyboardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);

		// Home键和长按Home键的系统广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), RECEIVER_EXPORTED);
		else
			registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		ManagerClient.getManager(GoogleGameServiceManager.class).init(getAct());

		UpdateEntryChecker.check(getAct());

		// onSuccess is treated as entering the foreground and onFailure as entering the
		// background.
		ActivityStack.getInstance(getAct().getApplicationContext()).addListener(new ActionCallback() {
			@Override
			public void onSuccess() {
				UserGameHelper.onAppEnterForeground();
			}

			@Override
			public void onFailure() {
				UserGameHelper.onAppEnterBackground();
			}
		});
		GameActHelper.getPreviousVersion();

		StartupTaskLoader.init(getAct());

	}

	@Override
	public void onDestroy()
	{
		// Bluetooth is released before super.onDestroy; the other teardown runs after it.
		if (isBluetoothGames)
			BluetoothHelper.release();
		super.onDestroy();

		if (mKeyboardHelper != null)
		{
			mKeyboardHelper.release();
		}
		// Matches the registration in onCreate, which uses the exported-receiver overload from
		// Android 13 on and the plain one below it.
		unregisterReceiver(mHomeKeyEventReceiver);

		AdsManagerHelper.getInstance().onGameActDestroy();

		UserApp.LogD("退出App前保存数据和清除数据");
		UserApp.curApp().doAppExit(); // 退出App前保存数据和清除数据
		UpdateEntryChecker.onDestroy();
	}

	/**
	 * Called by the receiver for a home press and by onStop when the app goes to background; no ad
	 * is requested while isNoPlayInterstitial is true.
	 */
	public void onHomeKeyEvent()
	{
		// 是否显示插屏
		if (!AdsManagerHelper.getInstance().isNoPlayInterstitial())
		{
			AdsManagerHelper.getInstance().willShowInterstitial();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent)
	{
		UserApp.LogD("onKeyDown:" + paramKeyEvent.getRepeatCount());
		// Volume keys change the music stream and show the system volume UI, then are consumed so
		// the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (MainGameAct.isGameManageBackKey)
		{
			return true;
		} else
			return super.onKeyDown(keyCode, paramKeyEvent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent paramKeyEvent)
	{
		return super.onKeyUp(keyCode, paramKeyEvent);
	}

	public void onLongHomeKeyEvent()
	{
		// 是否显示插屏
		if (!AdsManagerHelper.getInstance().isNoPlayInterstitial())
		{
			AdsManagerHelper.getInstance().willShowInterstitial();
		}
	}

	public void onRecentAppsKeyEvent()
	{
		// 是否显示插屏
		if (!AdsManagerHelper.getInstance().isNoPlayInterstitial())
		{
			AdsManagerHelper.getInstance().willShowInterstitial();
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{

		// permissionBack is the callback saved by the last album or camera check; each helper
		// below gets the same result.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.onRequestPermissionsResult(getAct(), requestCode, permissions, grantResults, permissionBack);

		ManagerClient.getManager(LocationManager.class).onRequestPermissionsResult(getAct(), requestCode, grantResults);

		PayManagerTemplate.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

		FileCopyHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

		ManagerClient.getManager(PermissionRequestManager.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Marked active here and inactive at the start of onPause.
		UserAppHelper.getInstance().setGameActivityActive(true);

		if (LogUtil.isAutoTestMode() && !isAutoTestPointLoaded)
		{
			isAutoTestPointLoaded = true;
			// Elapsed time since the AUTOTEST_GAME_DISPLAY mark set in onCreate.
			long gameDisplayDuration = EventTimeRecorder.getInstance().getElapsedTime("AUTOTEST_GAME_DISPLAY");
			LogUtil.logDebug("com-autotest-Displayed", String.format("%s/.GameAct: +%sms", UserApp.getAppPkgName(UserApp.curApp()), gameDisplayDuration));
		}

		AdsManagerHelper.getInstance().onResume();
		PayManagerTemplate.getInstance().onResume();

		BaseActivityHelper.hideVirtualNavigation(getAct());

		// The next-day start event is reported on every resume unless config turns it off; the
		// default is on.
		if (ConfigHelper.getBoolean("onResumeReportDayStart", true))
		{
			BaseActivityHelper.onEventNextDayStart(getAct());
		}

		if(!initFeedAds){
			UserApp.LogD("Feed", "onResume 初始化豆腐块广告位、大图广告位");
			// The second argument passed to showNativeAds is the negation of realTimeShowBigAds.
			boolean realTime= !GameActHelper.realTimeShowBigAds();
			com.common.common.helper.NativeAdsHelper.getInstance().showNativeAds(getAct(),realTime,false);
			initFeedAds=true;
		}
		ManagerClient.getManager(GoogleGameServiceManager.class).onResume();
		UpdateEntryChecker.onResume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (intoBackground)
		{
			UserApp.LogD("HomeKey", "应用切入前台");
			intoBackground = false;
		}
		// Allowed again on every start; onStop reads this flag to decide whether going to
		// background should trigger an interstitial.
		UserApp.setAllowShowInter(true);
		PayManagerTemplate.getInstance().onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		PayManagerTemplate.getInstance().onStop();
		// 判断应用是否切向后台
		if (UserApp.isBackground())
		{
			UserApp.LogD("HomeKey", "应用切入后台");
			intoBackground = true;
			if (!UserApp.isAllowShowInter())
				UserApp.LogD("HomeKey", "切入后台原因来自应用自身，不显示插屏广告");
			else
			{
				UserApp.LogD("HomeKey", "即将显示插屏广告");
				onHomeKeyEvent();
			}
		}
	}

	@Override
	public void onPause()
	{
		// The active flag is cleared before the ad, pay and update helpers pause and before
		// super.onPause.
		UserAppHelper.getInstance().setGameActivityActive(false);
		AdsManagerHelper.getInstance().onPause();
		PayManagerTemplate.getInstance().onPause();
		UpdateEntryChecker.onPause();
		super.onPause();
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		AdsManagerHelper.getInstance().onTrimMemory(level);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// The launch time is uploaded when focus is gained and isIsWindowFocusFirst returns false.
		if (hasFocus && !UserApp.curApp().isIsWindowFocusFirst())
		{
			UserApp.curApp().uploadLaunchCastTime();
		}

		super.onWindowFocusChanged(hasFocus);

		if (hasFocus)
		{
			// 隐藏虚拟导航栏
			BaseActivityHelper.hideVirtualNavigation(getAct());
		}
	}

	public void removeWeclomeBg()
	{
		UserApp.LogD("COM-MainGameAct", "removeWeclomeBg");
		// Nothing changes until loading is reported complete, so an early call leaves the image in
		// place.
		if (!BaseActivityHelper.getAppLoadingComplate())
			return;
		if (weclomeBgView != null && weclomeBgView.getParent() != null && weclomeBgView.getParent() instanceof ViewGroup)
		{
			if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType()))
			{
				// Duration in milliseconds since addWelcomeImageView, cast to int, reported only
				// for Unity3D apps.
				GameActHelper.onEventDuration("DBTPerformance", "qidongtime", (int) (System.currentTimeMillis() - u3dStartDur));
			}
			// The fade lasts 100 ms and fillAfter keeps the view transparent; removal is posted
			// 150 ms later so it happens after the fade ends.
			AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
			alpha.setDuration(100);
			alpha.setFillAfter(true);
			weclomeBgView.startAnimation(alpha);
			// Captured in a final local so the delayed task removes this view even if
			// addWelcomeImageView replaces the field in the meantime.
			final ImageView bgView = weclomeBgView;
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					// The parent is checked again because the view may already have been removed
					// during the delay.
					if (bgView.getParent() != null && bgView.getParent() instanceof ViewGroup)
					{
						((ViewGroup) bgView.getParent()).removeView(bgView);
						UserApp.LogD("COM-MainGameAct", "removeWeclomeBg2");
					}
				}
			}, 150);
		}
	}

	/**
	 * 请求相机相册
	 * 
	 * @param time
	 *            截取的照片名字
	 * @param isNeedCrop
	 *            是否裁剪
	 * @param aspectX
	 *            宽高比例
	 * @param aspectY
	 *            高宽比例
	 * @param cb
	 *            回调
	 */
	public void requsetCameraAlbum(String time, boolean isNeedCrop, int aspectX, int aspectY, PickCallback cb)
	{
		// The crop settings and callback are kept until onActivityResult hands them to
		// handleImageResult.
		this.isNeedCrop = isNeedCrop;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		pickBack = cb;
		PermissionHelper.openCameraAlbum(getAct(), time);
	}

	/**
	 * 禁用返回按键或启用
	 */
	public void setForbiddenBackPress(boolean forbidden)
	{
		this.forbiddenBackPress = forbidden;
	}

	public void setMultipleTouchEnabled(boolean enabled)
	{
	}

	/**
	 * 设置欢迎图显示状态
	 */
	public void setWelcomeImageViewVisibility(int visibility)
	{
		// Visibility is only changed when delayPlayInterstital returns true; otherwise the call
		// does nothing.
		if (GameActHelper.delayPlayInterstital())
		{
			if (weclomeBgView != null)
			{
				weclomeBgView.setVisibility(visibility);
			}
		}
	}

	public void showExitGame()
	{
		// Ignored while the activity is finishing. The pay manager's exit takes priority, then the
		// exit interstitial if ShowExitInterstitialAd is on (off by default), and otherwise the
		// policy dialog.
		if (isFinishing())
			return;
		if(PayManagerTemplate.getInstance().supportExit()){
			PayManagerTemplate.getInstance().exit(getAct());
		}
		else {
			if (ConfigHelper.getBoolean("ShowExitInterstitialAd", false))
			{
				AdsManagerHelper.getInstance().exitInterstitial();
			} else
			{
				// The dialog reports one show event and, on confirm, one click_exit event.
				onExitNewEvent("exit_dialog_show");
				final PolicyDialog dialog = new PolicyDialog(getAct(), R.style.policy_dialog_style);
				dialog.setPositiveListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onExitNewEvent("click_exit");
						// finishAct shuts down the ad and pay managers and finishes the game screen.
						finishAct();
						if (dialog != null)
							dialog.dismiss();
					}
				});
				// The game is stopped while the dialog is up and started again when it closes;
				// both hooks are empty in this class.
				dialog.setStateListener(new DialogStateListener()
				{
					@Override
					public void onStart()
					{
						stopGame();
					}

					@Override
					public void onStop()
					{
						startGame();
					}
				});
				dialog.show();
			}
		}
	}

	/**
	 * Empty here; showExitGame calls it when the exit dialog closes.
	 */
	public void startGame(){}

	/**
	 * Empty here; showExitGame calls it when the exit dialog opens.
	 */
	public void stopGame(){}
	/**
	 * 把回调写成游戏脚本的一次调用 callbackUrl(json) 并返回；引擎类把它交给游戏
	 */
	public String commonCallbackByList(String commonCallbackUrl, List<Map<String,String>> callbackListData){return commonCallbackUrl + "(" + new JSONArray(callbackListData) + ")";}
	/**
	 * Same shape as the list form but wraps a JSON object, so name cb with a map of k to 2 gives
	 * cb({"k":2}).
	 */
	public String commonCallbackByMap(String commonCallbackUrl, HashMap<String,Object> callbackDicData){return commonCallbackUrl + "(" + new JSONObject(callbackDicData) + ")";}

}
