/*
 * Opens the system share sheet for app links, files, images and friend rooms, filling texts and
 * links from the cached share config. init must run before any share method, because each one
 * calls through mShareConfig. init wraps ShareConfigImpl in a proxy and starts the config fetch.
 * Each share method resolves its title, description and link through the config getters and fills
 * the %s placeholders from replaceParams in order. It appends the link to the description unless
 * the description already contains it. It then passes a broadcast PendingIntent so that
 * ShareComponentReceiver learns which target was chosen. One instance is shared.
 */
package com.common.share;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;

import java.lang.ref.WeakReference;

@Keep
public class SystemShareHelper {

    public static final String TAG = "COM-ShareHelper";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile SystemShareHelper instance;
    /**
     * Stays null until init runs, and is set only once, because init checks for null first.
     */
    private ShareConfig mShareConfig = null;
    /**
     * Each share call replaces this reference. It is read right after being set, while the local
     * context still holds a strong reference, so get() returns that context.
     */
    private WeakReference<Context> weakReference;
    /**
     * Created and registered on the first getPendingIntent call at API 22 or above, and reused by
     * every later call.
     */
    private ShareComponentReceiver mShareReceiver;

    private SystemShareHelper() {
    }

    public static SystemShareHelper getInstance() {
        if (instance == null) {
            synchronized (SystemShareHelper.class) {
                if (instance == null) {
                    instance = new SystemShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null below API 22, the level at which EXTRA_CHOSEN_COMPONENT was added, so shares on
     * older devices pass no callback intent.
     */
    private PendingIntent getPendingIntent(Context context) {
        if (Build.VERSION.SDK_INT < 22) {
            return null;
        }
        String ACTION_SHARE = "com.common.remover.SHARE_ACTION";
        Intent intent = new Intent(ACTION_SHARE);
        // Setting the package limits delivery of the broadcast to this app's own receiver.
        intent.setPackage(context.getPackageName());
        //动态注册广播接收器
        if (mShareReceiver == null) {
            mShareReceiver = new ShareComponentReceiver();
            // The receiver is registered on the application context, so it does not depend on the
            // Activity passed in for this share.
            context.getApplicationContext().registerReceiver(mShareReceiver, new IntentFilter(ACTION_SHARE));
        }
        // From API 31 a mutability flag is required. FLAG_MUTABLE lets the system add the chosen
        // component to the intent. The same request code and intent make every call reuse a single
        // PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * 初始化分享的配置信息， 如果有拉取后台配置，可以在这里进行
     */
    public SystemShareHelper init() {
        // Calls after the first do nothing, so the config fetch starts only once for this
        // instance.
        if (mShareConfig == null) {
            ShareConfigProxyHandler shareConfigProxyHandler = new ShareConfigProxyHandler(ShareConfigImpl.getInstance());
            mShareConfig = (ShareConfig) shareConfigProxyHandler.createProxy(ShareConfig.class);
            // The fetch is asynchronous. Shares made before its response use the caller's texts,
            // or the values cached by an earlier run.
            mShareConfig.initConfig();
        }
        return instance;
    }

    /**
     * 分享
     *
     * @param defaultGameDesc 分享标题
     * @param gameDesc        分享描述
     * @param shareUrl        需要分享链接
     * @param replaceParams   参数
     */
    public SystemShareHelper shareApp(Context context, String defaultGameDesc, String gameDesc, String shareUrl, String[] replaceParams) {

        // A null context falls back to the application context.
        if (context == null) {
            context = UserApp.curApp();
        }

        weakReference = new WeakReference<Context>(context);
        // The title is also looked up under the gameDesc key. Once a gameDesc is cached, the title
        // and the description both start from that same cached text, and the caller's separate
        // values apply only while nothing is cached.
        defaultGameDesc = mShareConfig.getGameDesc(defaultGameDesc);
        gameDesc = mShareConfig.getGameDesc(gameDesc);
        shareUrl = mShareConfig.getShareUrl(shareUrl);

        defaultGameDesc = getResultAfterReplace(defaultGameDesc, replaceParams);
        String gameDescResult = getResultAfterReplace(gameDesc, replaceParams);
        // Example: a description of "Play %s now" with replaceParams {"Tom"} and shareUrl "U"
        // becomes "Play Tom now" and then "Play Tom now U". If the filled description already
        // contains the link, it is used as it is, with no trailing space.
        String gameDescResultUrl = gameDescResult + " ";
        if (gameDescResult != null && !gameDescResult.contains(shareUrl)) {
            gameDescResultUrl += shareUrl;
        } else {
            gameDescResultUrl = gameDescResult;
        }
        // This is null below API 22, in which case no chosen-target broadcast is requested.
        PendingIntent pendingIntent = getPendingIntent(context);
        BaseActivityHelper.shareAppBySys(weakReference.get(), defaultGameDesc, gameDescResultUrl, shareUrl, pendingIntent);
        return instance;
    }

    /**
     * 文件分享
     *
     * @param defaultGameDesc 分享标题
     * @param gameDesc        分享描述
     * @param shareUrl        需要分享链接
     * @param filePath        文件路径
     * @param replaceParams   参数
     */
    public SystemShareHelper shareFile(Context context, String defaultGameDesc, String gameDesc, String shareUrl, String filePath, String[] replaceParams) {

        if (context == null) {
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        defaultGameDesc = mShareConfig.getGameDesc(defaultGameDesc);
        gameDesc = mShareConfig.getGameDesc(gameDesc);
        shareUrl = mShareConfig.getShareUrl(shareUrl);

        defaultGameDesc = getResultAfterReplace(defaultGameDesc, replaceParams);
        String gameDescResult = getResultAfterReplace(gameDesc, replaceParams);
        String gameDescResultUrl = gameDescResult + " ";
        if (gameDescResult != null && !gameDescResult.contains(shareUrl)) {
            gameDescResultUrl += shareUrl;
        } else {
            gameDescResultUrl = gameDescResult;
        }
        PendingIntent pendingIntent = getPendingIntent(context);

        // The file share follows the same text rules as shareApp and adds only the file path.
        BaseActivityHelper.shareFileBySys(weakReference.get(), defaultGameDesc, gameDescResultUrl, shareUrl, filePath, pendingIntent);
        return instance;
    }

    /**
     * 分享朋友房间
     *
     * @param defaultGameDesc 分享标题
     * @param gameDesc        分享描述
     * @param shareUrl        需要分享链接
     * @param replaceParams   最后一个是房间信息
     */
    public SystemShareHelper shareFriendRoom(Context context, String defaultGameDesc, String gameDesc, String shareUrl, String[] replaceParams) {
        if (context == null) {
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        // Room shares read the friendRoom keys instead of gameDesc and shareUrl.
        defaultGameDesc = mShareConfig.getFriendRoomDesc(defaultGameDesc);
        gameDesc = mShareConfig.getFriendRoomDesc(gameDesc);
        shareUrl = mShareConfig.getFriendRoomUrl(shareUrl);

        //房间信息从"{"开始的部分经Base64编码后拼接到链接上
        byte[] after = null;
        // Precondition: replaceParams must be non-empty, and its last element must contain "{".
        // Otherwise the index or substring calls throw. Everything before the first "{" is kept as
        // plain text.
        String roomInfo = replaceParams[replaceParams.length - 1];
        int index = roomInfo.indexOf("{");
        String base64toString = roomInfo.substring(0, index);
        String roomInfoStr = roomInfo.substring(index);
        // The Base64 output is kept on one line and percent-encoded before it is appended to
        // the URL.
        after = Base64.encode(roomInfoStr.getBytes(), Base64.NO_WRAP);
        String roomStatus = base64toString + Uri.encode(new String(after));
        shareUrl += roomStatus;

        // The whole last element, including its raw "{...}" part, is still used for substitution
        // and fills a %s if enough placeholders come before it.
        defaultGameDesc = getResultAfterReplace(defaultGameDesc, replaceParams);
        String gameDescResult = getResultAfterReplace(gameDesc, replaceParams);
        String gameDescResultUrl = gameDescResult + " ";
        if (gameDescResult != null && !gameDescResult.contains(shareUrl)) {
            gameDescResultUrl += shareUrl;
        } else {
            gameDescResultUrl = gameDescResult;
        }
        PendingIntent pendingIntent = getPendingIntent(context);
        BaseActivityHelper.shareAppBySys(weakReference.get(), defaultGameDesc, gameDescResultUrl, shareUrl, pendingIntent);
        return instance;
    }

    /**
     * 图片分享
     *
     * @param defaultGameDesc 分享标题
     * @param gameDesc        分享描述
     * @param shareUrl        需要分享链接
     * @param imagePath       图片路径
     * @param replaceParams   参数
     */
    public SystemShareHelper shareImage(Context context, String defaultGameDesc, String gameDesc, String shareUrl, String imagePath, String[] replaceParams) {

        if (context == null) {
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        defaultGameDesc = mShareConfig.getGameDesc(defaultGameDesc);
        gameDesc = mShareConfig.getGameDesc(gameDesc);
        shareUrl = mShareConfig.getShareUrl(shareUrl);

        defaultGameDesc = getResultAfterReplace(defaultGameDesc, replaceParams);
        String gameDescResult = getResultAfterReplace(gameDesc, replaceParams);
        String gameDescResultUrl = gameDescResult + " ";
        if (gameDescResult != null && !gameDescResult.contains(shareUrl)) {
            gameDescResultUrl += shareUrl;
        } else {
            gameDescResultUrl = gameDescResult;
        }
        PendingIntent pendingIntent = getPendingIntent(context);

        // The image share uses the same text rules as shareApp and adds only the image path.
        BaseActivityHelper.shareImageBySys(weakReference.get(), defaultGameDesc, gameDescResultUrl, shareUrl, imagePath, pendingIntent);
        return instance;
    }


    /**
     * 微信小程序分享
     *
     * @param defaultGameDesc 分享标题
     * @param gameDesc        分享描述
     * @param shareUrl        需要分享链接
     * @param miniPath        小程序路径
     * @param replaceParams   参数
     */
    public SystemShareHelper shareWechatApplet(Context context, String defaultGameDesc, String gameDesc, String shareUrl, String miniPath, String[] replaceParams) {

        if (context == null) {
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        // The applet path uses the friendRoom keys, like shareFriendRoom, but appends no room data
        // to the link.
        defaultGameDesc = mShareConfig.getFriendRoomDesc(defaultGameDesc);
        gameDesc = mShareConfig.getFriendRoomDesc(gameDesc);
        shareUrl = mShareConfig.getFriendRoomUrl(shareUrl);

        defaultGameDesc = getResultAfterReplace(defaultGameDesc, replaceParams);
        String gameDescResult = getResultAfterReplace(gameDesc, replaceParams);
        String gameDescResultUrl = gameDescResult + " ";
        if (gameDescResult != null && !gameDescResult.contains(shareUrl)) {
            gameDescResultUrl += shareUrl;
        } else {
            gameDescResultUrl = gameDescResult;
        }
        //此处不发起分享

        return instance;
    }


    /**
     * Recursive placeholder filling: the text up to and including the first "%s" is formatted with
     * replaceParams[paramsIndex], and the rest is processed with the next index. Example: "A %s B
     * %s C" with {"x"} gives "A x" plus " B %s C". The second placeholder stays literal because no
     * parameter is left. Since each prefix goes through String.format, a "%%" in it becomes "%".
     */
    private String getResultAfterReplace(String source, String[] replaceParams, int paramsIndex) {
        String result = "";
        if (source.contains("%s") && replaceParams.length > paramsIndex) {
            int indexBeginStr = source.indexOf("%s") + 2;
            String tmp = source.substring(0, indexBeginStr);
            String str = source.substring(indexBeginStr);
            result += String.format(tmp, replaceParams[paramsIndex]) + getResultAfterReplace(str, replaceParams, paramsIndex + 1);
        } else {
            result = source;
        }
        return result;
    }


    /**
     * Substitution always starts at the first element of replaceParams.
     */
    private String getResultAfterReplace(String source, String[] replaceParams) {
        String result;
        int startIndex = 0;
        result = getResultAfterReplace(source, replaceParams, startIndex);

        return result;
    }

}
