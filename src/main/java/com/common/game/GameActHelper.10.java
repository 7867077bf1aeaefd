package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.QrCodeHelper;
import com.common.common.helper.ShareHelper;
import com.common.common.login.LoginCallback;
import com.common.common.login.LoginFlow;
import com.common.common.managers.AnnouncementManager;
import com.common.common.managers.ManagerClient;
import com.common.common.permission.PermissionUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CrashReporter;
import com.common.common.zipfile.ZipCallback;
import com.common.common.zipfile.ZipUtil;
import com.safedk.android.utils.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The -1 value marks a counter that has not yet been read from shared preferences. It is loaded
 * lazily on the first call to checkShowComment.
 */
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {
	
	public final static String TAG = "COM-" + GameActHelper.class.getName();
	
	private static boolean isFirstSenceLoadEnd = false;
	
	private static Cocos2dSoundManager sCocos2dSound;
	
	private static Vibrator vibrator = null;
	
	// the vibrate permission is only checked on the first call
	private static boolean vibrateCheck = false;
	
	/**
	 * Counts review requests since the dialog last appeared. It is persisted as
	 * "reputation_req_times" and reset to 0 each time the dialog is shown.
	 */
	private int m_ReputationReqTimes = -1;
	
	/**
	 * Counts how often the dialog was shown after a comment was recorded. It is persisted as
	 * "reputation_times" and compared against maxShowTimes.
	 */
	private int m_ReputationShowTimes = -1;
	
	/**
	 * Holds the epoch milliseconds when the dialog was last shown, persisted as "reputation_time".
	 * The stored default "0" means the first eligible request is never blocked by the 24 hour gap.
	 */
	private long m_ReputationShowTime = -1L;
	
	private Dialog qDialog = null;
		    
    /**
     * A null intent is ignored instead of being passed to startActivity.
     */
    public static void safedkApplicationStartActivity(Application application, Intent intent) {
       Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
       if (intent == null) {
          return;
       }
       {
            application.startActivity(intent);
       }
    }
					
	public static void u3DGameStart() {
		LogUtil.log( TAG, "u3DGameStart");
		// The flag is read before the UI runnable sets it, so the first-load work below and
		// onEventHomeApp run only for the first scene.
		final boolean isFirstLoad = !isFirstSenceLoadEnd;
		// The top activity is assumed to be a MainGameAct; any other type makes this cast throw.
		final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainGameAct.getAct() != null) {
        	mainGameAct.getAct().runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				// The flag is set on the UI thread, so a second call made before this runnable
    				// executes still sees isFirstLoad as true.
    				isFirstSenceLoadEnd = true;
        			setAppLoadingComplate();
        			mainGameAct.removeWeclomeBg();
    	    		if(isFirstLoad){
						UserApp.curApp().onAppInGame();
    	    			AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(mainGameAct.getAct());
						GameActHelper.requestNoticificationPermission((Activity) UserAppHelper.getInstance().getMainAct());
						ManagerClient.getManager(AnnouncementManager.class).initInGameFirstSceneLoadEnd(mainGameAct.getAct());
						AccountLoginHelper.onInGameLoadEnd(UserAppHelper.getInstance().getMainAct());
    				}
    			}
    		});
        }
		if (isFirstLoad) {
			onEventHomeApp();
		}
	}
	
	public static void unZipPathToPath(String zipPath, String aimPath){
		// The game is told the outcome through unZipPathToPathCallback, with 0 for failure and 1
		// for success, plus the message.
		ZipUtil.getInstance().unzip(zipPath, aimPath, new ZipCallback() {
			@Override
			public void onFailure(String msg) {
				LogUtil.log(TAG,"压缩结果 :onFailure: "+msg);
				UserGameHelper.unZipPathToPathCallback(0,msg);
			}
			@Override
			public void onSuccess(String msg) {
				LogUtil.log(TAG,"压缩结果 :onSuccess: "+msg);
				UserGameHelper.unZipPathToPathCallback(1,msg);
			}
		});
	}
	
	public static void unloadEffect(String path) {
		LogUtil.log(TAG, "unloadEffect");
		// sCocos2dSound must be assigned before the sound methods are called, or these calls throw
		// a NullPointerException.
		sCocos2dSound.unloadEffect(path);
	}
	
	public static int playEffect(String path, boolean isLoop, float pitch, float pan, float gain) {
		LogUtil.log(TAG, "playEffect");
		return sCocos2dSound.playEffect(path, isLoop, pitch, pan, gain);
	}
	
	/**
	 * Reports the usable screen size to the game. The height grows to the real height only when
	 * widths match and the navigation bar accounts for the gap. For example, with size 1080x2200,
	 * real 1080x2340 and a bar of 140, 140 + 2200 >= 2340, so 2340 is reported.
	 */
	public static void updateGlViewSize(Activity activity) {
		Resources resources = activity.getResources();
		int navigationBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
		UserApp.LogD(TAG, "navigation bar height:" + navigationBarHeight);
		Point size = new Point();
		Point realSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		int width = size.x;
		int height = size.y;
		// getRealSize exists only from API 17; below that the "real" size equals the plain size
		// and the height never changes.
		if (Build.VERSION.SDK_INT >= 17) {
			activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
			size = realSize;
		}
		int realWidth = size.x;
		int realHeight = size.y;
		// when only the navigation bar is hidden, use the full screen height
		if (realWidth == width && navigationBarHeight + height >= realHeight) {
			height = realHeight;
		}
		UserApp.LogD(TAG, "updateGlViewSize width" + width + "height" + height);
		UserGameHelper.notifyScreenSizeChanged(width, height);
	}
	
	public static void vibrateStatic(long milliseconds, int shakeLevel) {
		LogUtil.log(TAG, "vibrateStatic---milliseconds:" + milliseconds + ",shakeLevel:" + shakeLevel);
		// The permission is checked only on the first call. A missing permission shows a toast and
		// skips that one vibration.
		if (!vibrateCheck) {
			vibrateCheck = true;
			if (!PermissionUtil.hasPermission(UserApp.curApp().getMainAct(), "android.permission.VIBRATE")) {
				CrashReporter.getInstance().showToast(UserApp.curApp().getMainAct(), "没有震动权限", true);
				return;
			}
		}
		if (vibrator == null) {
			vibrator = (Vibrator) UserApp.curApp().getSystemService(Context.VIBRATOR_SERVICE);
		} else {
			// Cancelling first ensures a new request replaces a vibration still running rather
			// than overlapping it.
			vibrator.cancel();
		}
		// very short durations are raised to a minimum that depends on the shake level
		if (shakeLevel == 0) {
			if (milliseconds < 20L) {
				milliseconds = 40L;
			}
		} else if (milliseconds < 20L) {
			milliseconds = shakeLevel * 10L + 40L;
		}
		if (vibrator.hasVibrator()) {
			// AudioAttributes with USAGE_GAME require API 21; older devices use the plain duration
			// call.
			if (Build.VERSION.SDK_INT >= 21) {
				AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
				vibrator.vibrate(milliseconds, attributes);
			} else {
				vibrator.vibrate(milliseconds);
			}
		}
	}
	
	/**
	 * Shows the review dialog once enough requests have built up. The request count must reach the
	 * "commenttimes" online value, or defaultReqTimes when that is absent. The show count must
	 * stay below maxShowTimes, and more than 24 hours must have passed since the last showing. For
	 * example, with commenttimes 3 the first two calls only count and the third shows the dialog.
	 * Returns true only when the dialog was shown.
	 */
	public boolean checkShowComment(int defaultReqTimes, int maxShowTimes) {
		LogUtil.log(TAG, "checkShowComment");
		int iIsReputation = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("commenttimes"), defaultReqTimes);
	
		if (m_ReputationReqTimes < 0) {
			m_ReputationReqTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_req_times", "0"));
		}
		// The request counter is incremented and saved on every call, whether or not the dialog
		// appears, so the count survives restarts.
		m_ReputationReqTimes++;
		UserApp.setSharePrefParamValue(theAct, "reputation_req_times", ConfigValueParser.asString(m_ReputationReqTimes));
			
		if (m_ReputationReqTimes >= iIsReputation) {
			if (m_ReputationShowTimes < 0) {
				m_ReputationShowTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_times", "0"));
			}
	
			if (m_ReputationShowTimes < maxShowTimes) {
				if (m_ReputationShowTime < 0) {
					m_ReputationShowTime = Long.parseLong(UserApp.getSharePrefParamValue(theAct, "reputation_time", "0"));
				}
	
				long curReputationShowTime = new Date().getTime();
				// 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is added to
				// the long.
				if (curReputationShowTime > (m_ReputationShowTime + 24 * 60 * 60 * 1000)) {
					// The dialog is built once per helper instance and reused on later calls.
					if (qDialog == null) {
						LinearLayout dialogLayout = new LinearLayout(theAct);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						dialogLayout.setOrientation(LinearLayout.VERTICAL);
						dialogLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						dialogLayout.setBackgroundColor(Color.WHITE);
						dialogLayout.setLayoutParams(param);
	
						ImageView title = new ImageView(theAct);
						LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param1.setMargins(0, 0, 0, 0);
						title.setBackgroundDrawable(getAssetImage(theAct, "reputation_txt_zh.png"));
						dialogLayout.addView(title, param1);
	
						Button btnNo = new Button(theAct);
						LinearLayout.LayoutParams paramNo = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						paramNo.setMargins(0, 0, 0, 0);
						btnNo.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View v) {
								qDialog.dismiss();
							}
						});
						btnNo.setBackgroundDrawable(getAssetImage(theAct, "reputation_no_zh.png"));
						dialogLayout.addView(btnNo, paramNo);
	
						Button btnYes = new Button(theAct);
						LinearLayout.LayoutParams paramYes = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramYes.setMargins(0, 0, 0, 0);
						btnYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								qDialog.dismiss();
								if (showComment(theAct)) {
									UserGameHelper.afterComment();// 跳转到评论后调回游戏逻辑
								}
							}
						});
						btnYes.setBackgroundDrawable(getAssetImage(theAct, "reputation_yes_zh.png"));
						dialogLayout.addView(btnYes, paramYes);
	
						AlertDialog.Builder qDialogBdr = new AlertDialog.Builder(theAct);
						qDialogBdr.setIcon(android.R.drawable.ic_dialog_info).setCancelable(false);
						qDialog = qDialogBdr.create();
						// The content view is set after the first show so it replaces the layout
						// installed by the builder.
						qDialog.show();
						qDialog.setContentView(dialogLayout);
					}
	
					qDialog.show();
	
					m_ReputationShowTime = curReputationShowTime;
					UserApp.setSharePrefParamValue(theAct, "reputation_time", ConfigValueParser.asString(m_ReputationShowTime));
					
					// The show counter advances only when "done_comment" holds "1", so showings
					// without a recorded comment do not use up maxShowTimes.
					if ("1".equals(UserApp.getSharePrefParamValue(theAct, "done_comment", "0"))) {
						m_ReputationShowTimes = m_ReputationShowTimes + 1;
						UserApp.setSharePrefParamValue(theAct, "reputation_times", ConfigValueParser.asString(m_ReputationShowTimes));
					}
					// The request count starts over after a showing, so the next dialog again
					// needs the full number of requests plus the 24 hour gap.
					m_ReputationReqTimes = 0;
					UserApp.setSharePrefParamValue(theAct, "reputation_req_times", ConfigValueParser.asString(m_ReputationReqTimes));
					return true;
				}
			}
		}
	
		return false;
	}
	
	public static void cancelUserNotificationInfoStatic(){
	}

	public static void onEvent(String eventName) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName);
		BaseActivityHelper.onEvent(eventName);
	}

	public static void onEvent(String eventName, String eventData) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName + ",label = "+ eventData);
		BaseActivityHelper.onEvent(eventName, eventData);
	}
	
	public static void onEvent(String eventName, int eventData) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName + ",n = "+ eventData);
		BaseActivityHelper.onEvent(eventName, eventData);
	}
	
	public static void onNewEvent(String eventName, String jsonData) {
		LogUtil.log(TAG, "onNewEvent event_id = " + eventName + ",jsonProperties = "+ jsonData);
		BaseActivityHelper.onNewEvent(eventName, jsonData);
	}
	
	public static void onEventOnlyOnce(String eventName, String eventData, int eventNum) {
		LogUtil.log(TAG, "onEventOnlyOnce event_id = " + eventName + ",label = "+ eventData+  ",n = "+ eventNum);
		BaseActivityHelper.onEventOnlyOnce(eventName, eventData, eventNum);
	}
	
	public static void onNewEventOnlyOnce(String eventName, String eventData) {
		LogUtil.log(TAG, "onNewEventOnlyOnce event_id = " + eventName + ",jsonProperties = "+ eventData);
		BaseActivityHelper.onNewEventOnlyOnce(eventName, eventData);
	}
	
	public static void onEventDuration(String eventName, String eventData, int duration) {
		LogUtil.log(TAG, "onEventDuration event_id = " + eventName + ",label = "+ eventData+  ",ms = "+ duration);
		BaseActivityHelper.onEventDuration(eventName, eventData, duration);
	}
	
	public static void buyProductStatic(String productId, String orderId) {
		LogUtil.log(TAG, "buyProductStatic productID = " + productId + ", orderID = " + orderId);
		PayManagerTemplate.buyProductStatic(productId, orderId);
	}
	
	/**
	 * The work runs on the app thread pool, and the result reaches the game through
	 * createQRcodeCallback instead of a return value. Only content, width and margin are passed to
	 * the generator.
	 */
	public static void createQRcodeAsyncStatic(final String content, final int width, int height, final int margin) {
		LogUtil.log(TAG, "createQRcodeAsyncStatic");
		UserApp.curApp().getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				String result = QrCodeHelper.createQrCode(content, width, margin);
				LogUtil.log(TAG, "createQRcodeAsyncStatic...>" + result);
				UserGameHelper.createQRcodeCallback(result);
			}
		});
	}
	
	public static String createQRcodeSyncStatic(String content, int width, int height, int margin) {
		LogUtil.log(TAG, "createQRcodeSyncStatic");
		String result = QrCodeHelper.createQrCode(content, width, margin);
		LogUtil.log(TAG, "createQRcodeSyncStatic...>" + result);
		return result;
	}
	
	public static String getDeviceId(boolean checkDev) {
		LogUtil.log(TAG, "getDeviceId checkDev = " + checkDev);
		return UserApp.getDeviceId(checkDev);
	}
	
	public static String getOnlineConfigParams(String param, int platform) {
		LogUtil.log(TAG, "getOnlineConfigParams param = " + param + ", platform = " + platform);
		return BaseActivityHelper.getOnlineConfigParams(param, platform);
	}
	
	public static String getVersionName(Context context) {
		LogUtil.log(TAG, "getVersionName");
		return UserApp.getVersionName(context);
	}
	
	public static void loginGetUserDataStatic(String userId, String keyInfo) {
		UserApp.LogD("GameActHelper-游戏调用loginGetUserDataStatic---userId:" + userId + ",keyInfo:" + keyInfo);
		serverLoginGetDataStatic(keyInfo);
	}
	
	public static void loginComStatic(int type, LoginCallback callback) {
		LogUtil.log(TAG, "loginComStatic");
		loginComStatic((Activity) UserAppHelper.getInstance().getMainAct(), type, callback);
	}
	
	/**
	 * Login starts on the UI thread. Login type "2" goes to loginDefault, and every other type is
	 * passed on with the requested type. Only failures are reported here, as loginCallback(0,
	 * msg).
	 */
	public static void loginComStatic(final Activity activity, final int type, LoginCallback callback) {
		LogUtil.log(TAG, "loginComStatic");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String loginType = String.valueOf(LoginFlow.getLoginType(activity));
				LoginCallback failCallback = new LoginCallback() {
					@Override
					public void onLoginFail(int code, String msg) {
						UserApp.LogD("COM-Login", "登入失败， code = " + code + ", msg = " + msg);
						UserGameHelper.loginCallback(0, msg);
					}
				};
				if (TextUtils.equals("2", loginType)) {
					AccountLoginHelper.loginDefault(failCallback);
				} else {
					AccountLoginHelper.login(type, loginType, failCallback);
				}
			}
		});
	}
	
	public static void setGlobeIntent(String value) {
		UserApp.LogD(TAG, "setGlobeIntent---value:" + value);
		BaseActivityHelper.setGlobeIntent(value);
	}
	
	public static void shareApp(int type, String title, String content, String url, String[] images, int scene) {
		LogUtil.log(TAG, "shareApp type = " + type + ", title = " + title + ", content = " + content);
		ShareHelper.shareApp(type, title, content, url, images, scene);
	}
	
	public static void openUrl(String url) {
		openUrl(url, true);
	}
	
	/**
	 * Blocks the caller while a helper thread with its own Looper reads the clipboard. It returns
	 * an empty string if nothing arrives within about 500 ms.
	 */
	public static String getClipboardMsg() {
		LogUtil.log(TAG, "getClipboardMsg");
		// StringBuffer is used because the helper thread appends while this thread reads.
		final StringBuffer clipboardText = new StringBuffer("");
		new Thread("GetClipboardMsgThread") {
			@Override
			public void run() {
				Looper.prepare();
				String clipboardMsg = GameActHelper.getClipboardMsg(UserAppHelper.getInstance().getMainAct());
				clipboardText.append(clipboardMsg);
				Looper.loop();
			}
		}.start();
		// wait up to five times 100 ms for the reading thread
		int tries = 0;
		do {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// The interrupt flag is restored so callers can still observe it, and polling
				// continues until the attempt limit.
				Thread.currentThread().interrupt();
			}
			tries++;
		} while ("".equals(clipboardText.toString()) && tries < 5);
		UserApp.LogD(TAG, "ClipbordStr = " + clipboardText.toString());
		return clipboardText.toString();
	}
	
	public static void changeScreenOrientation(int type) {
		LogUtil.log(TAG, "changeScreenOrientation---type:" + type);
		// Only these three type values reach changeOrientation; any other value is ignored.
		Integer[] allowedTypes = {0, 1, 6};
		if (!new ArrayList<>(Arrays.asList(allowedTypes)).contains(type)) {
			return;
		}
		LogUtil.log(TAG, "changeScreenOrientation---type1:" + type);
		changeOrientation((Activity) UserAppHelper.getInstance().getMainAct(), type);
	}
	
	public static void createUserNotificationInfoStatic(String title, String text, String tickerText, int time){
	}

	public static void createBadgeNumberNotificationInfoStatic(String badgeNumber){
	}
	
	public static void showBannerStatic(int place, boolean withVideo) {
		LogUtil.log(TAG, "showBannerStatic pos = " + place + ", filterHighMemorySDK = " + withVideo);
		AdsManagerHelper.getInstance().showBanner(place, withVideo);
	}
	
	/**
	 * iBannerTopY is only logged; the banner is shown the same way as in the two-argument
	 * overload.
	 */
	public static void showBannerStatic(int place, boolean withVideo, int iBannerTopY) {
		LogUtil.log(TAG, "showBannerStatic pos = " + place + ", filterHighMemorySDK = " + withVideo + ", iBannerTopY = " + iBannerTopY);
		AdsManagerHelper.getInstance().showBanner(place, withVideo);
	}
	
	public static boolean isInterstitialReadyStatic(String eventName, String withVideo) {
		UserApp.LogD(TAG,"isInterstitialReadyStatic---game:"+eventName+",type:"+withVideo);
		return AdsManagerHelper.getInstance().interstitialIsReady( eventName, withVideo);
	}
	
	public static boolean interstitialIsReadyStatic(String eventName) {
		LogUtil.log(TAG, "interstitialIsReadyStatic game = " + eventName);
		// "0" is the default type passed when the caller gives none.
		return isInterstitialReadyStatic(eventName, "0");
	}
	
	public static boolean interstitialIsReadyStatic(String eventName, String withVideo) {
		LogUtil.log(TAG, "interstitialIsReadyStatic game = " + eventName + ", type = " + withVideo);
		return isInterstitialReadyStatic( eventName, withVideo);
	}

	public static void trackVideoStatic(int evens, String event_name) {
		LogUtil.log(TAG, "trackVideoStatic type = " + evens + ", game = " + event_name);
		AdsManagerHelper.getInstance().trackVideo(evens, event_name);
	}
	
	public static void showInterstitialStatic(String eventName) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName);
		// Defaults to an empty interstitial name and type "0".
		showInterstitialStatic(eventName, "", "0");		
	}

	public static void showInterstitialStatic(String eventName, String allowBanner) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName + ", interName = " + allowBanner);
		showInterstitialStatic(eventName, allowBanner, "0");
	}

	public static void showInterstitialStatic(String eventName, String interName, String withVideo) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName + ", interName = " + interName + ", type = " + withVideo);
		AdsManagerHelper.getInstance().showInterstitial( eventName, interName, withVideo);
	}
	
	@JavascriptInterface
	public static void showReputationDialog() {
	}

	@JavascriptInterface
	public static void removeFeedAd() {
	}

	@JavascriptInterface
	public static void showFeedAd() {
	}
	
	public static boolean showInterstitialResult(String eventName, String allowBanner) {
		LogUtil.log(TAG, "showInterstitialResult game = " + eventName + ", interName = " + allowBanner);
		return showInterstitialResult(eventName, allowBanner, "0");
	}
	
	public static boolean showInterstitialResult(String eventName, String allowBanner, String withVideo) {
		LogUtil.log(TAG, "showInterstitialResult game = " + eventName + ", interName = " + allowBanner + ", type = " + withVideo);
		return AdsManagerHelper.getInstance().showInterstitialResult( eventName, allowBanner, withVideo);		
	}
	
	// ------------------------------JS接口方法---------------------------------------------
	
	@JavascriptInterface
	public static void LogD(String content) {
		UserApp.LogD(TAG, content);
	}
	
	@JavascriptInterface
	public static void log(String content) {
	}
	
	private enum DeviceType {
		UUID, MAC, IDFA, ANDROIDID, IMEI, IMSI
	}

	private enum AppID {
		Sina, Wechat, QQ, QQZone, Facebook, Twitter
	}

	public static void initShareSDK(MainGameAct mainGame) {

	}
	
	public static void initShareSDKInApplication(Context context) {

	}
	
	public static int isAllowedUserNotificationStatic(){
		return 0;
	}
	
	public static void showAllowedUserNotificationStatic(){
	}
	
	public static void goToWallpaperSettingStatic(){
	}
	
	public static boolean isShowWallPaperStatic(){
		return false;
	}
	 

	public static void loginStatic(){

	}
	
	/**
	 * A null intent is ignored instead of being passed to startActivity.
	 */
	public static void safedkContextStartActivity(Context context, Intent intent) {
       Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
       if (intent == null) {
          return;
       }
       {
            context.startActivity(intent);
       }
    }
}
