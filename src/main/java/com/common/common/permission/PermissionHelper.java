/*
 * Runs a runtime permission request on behalf of an Activity, and also offers static helpers for
 * album and camera permissions and for picking or capturing an image. An instance takes its
 * permission list and request code from a PermissionListener and requests only the permissions
 * still missing, dropping CAMERA when the common info page is in use. When the activity forwards
 * onRequestPermissionsResult, it stores per-permission dialog counts in shared preferences,
 * reports grants to statistics and calls either granted or denied. The image helpers start a
 * picker or the camera with private request codes, and handleImageResult copies the returned image
 * into a PNG in the cache directory.
 */
package com.common.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonInfoConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {
    /**
     * Prefix of a per-permission preference key that holds whether the last result still allowed a
     * rationale, meaning whether the system dialog could appear again.
     */
    public static String canResetPrefix = "canReset_";   //是否能重置弹框,即下次触发是否会显示弹框
    /**
     * Prefix of a per-permission preference key that holds how many dialogs this helper counts as
     * shown.
     */
    public static String showNumPrefix = "showNum_";
    private Activity activity;
    private PermissionListener callback;

    public PermissionHelper(@NonNull Activity activity, PermissionListener callback) {
        this.activity = activity;
        this.callback = callback;
        log("\u521d\u59cb\u5316\u5b8c\u6210");
    }

    public static void log(String content) {
        UserAppHelper.LogD("COM-PermissionHelper", content);
    }

    /**
     * 获取弹框次数
     *
     * @param permission 权限名称
     */
    public static int getShowNum(String permission) {
        return UserAppHelper.getSharePrefParamIntValue(showNumPrefix + permission, 0);
    }

    /**
     * 记录弹框示例次数
     *
     * @param permission 权限名称
     * @param showNum    次数
     */
    public static void setShowNum(String permission, int showNum) {
        log("\u8bb0\u5f55\u6743\u9650\u5f39\u6846\u6b21\u6570  \u6743\u9650\uff1a" + permission + " \u6b21\u6570\uff1a" + showNum);
        UserAppHelper.setSharePrefParamIntValue(showNumPrefix + permission, showNum);
    }

    /**
     * 记录权限请求结果
     *
     * @param permission 权限
     * @param result     请求结果
     */
    private void recordPermissionResult(String permission, int result) {
        // The count rises on the very first result, and after that only when the previous result
        // stored canReset as true, because the system stops showing the dialog once the rationale
        // is false. Example: a first denial with rationale true gives count 1 and canReset true.
        // The next result raises the count to 2 and stores the new rationale; if that is false,
        // later results leave the count at 2.
        int showNum = getShowNum(permission);
        // Read after the result arrives, so it reflects the choice the user just made.
        boolean canRepeatLast = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission); //能否再次申请
        if (showNum == 0) {   //第一次申请,一定会弹出申请弹框
            log("\u7b2c\u4e00\u6b21\u7533\u8bf7 \u4e00\u5b9a\u662f\u5f39\u51fa\u4e86\u6743\u9650\u5f39\u6846");
            showNum += 1;
            setShowNum(permission, showNum);
            if (canRepeatLast) {     //能否再次进入弹框
                log("\u80fd\u5426\u518d\u6b21\u7533\u8bf7\uff1a " + canRepeatLast);
                UserAppHelper.setSharePrefParamBooleanValue(canResetPrefix + permission, true);
            }
        } else {  //非第一次
            //上次记录的能进入弹框的能力值
            boolean canReset = UserAppHelper.getSharePrefParamBooleanValue(canResetPrefix + permission, false);  //,默认不展示
            log("\u4e0a\u6b21\u8bb0\u5f55\u7684\u80fd\u518d\u6b21\u7533\u8bf7\uff1a " + canReset);
            if (canReset) {   //能进入弹框的情况下
                showNum += 1;
                setShowNum(permission, showNum);
            }
            log("\u8bb0\u5f55\u6b64\u6b21\u7533\u8bf7\u540e\u80fd\u5426\u518d\u6b21\u7533\u8bf7\uff1a" + canRepeatLast);
            //记录弹出后的能力值
            UserAppHelper.setSharePrefParamBooleanValue(canResetPrefix + permission, canRepeatLast);
        }
        //用户允许时上报统计
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The reported count is the value after this result's update.
            log("\u89e6\u53d1\u4e86app_permission_agree \u6743\u9650\uff1a" + permission + " dialog\u6b21\u6570\uff1a" + showNum);
            HashMap<String, Object> extraMap = new HashMap<String, Object>();
            extraMap.put("name", permission);
            extraMap.put("count", showNum);
            BaseActivityHelper.onNewEvent("app_permission_agree", extraMap);
        }
    }

    /**
     * 向用户申请权限
     */
    public void requestPermissions() {
        // A null from the filter is handled below in the same way as an empty array.
        String[] requestPermissions = PermissionUtil.filterDeniedPermissions(activity, callback.getRequestPermissions()); //获取没有授权的权限
        if (CommonInfoConfig.isUseAppCommonInfoPage() && requestPermissions != null) {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // CAMERA is removed.
            List<String> fixedList = Arrays.asList(requestPermissions);
            List<String> arrList = new ArrayList<>(fixedList);
            if (arrList.contains(Manifest.permission.CAMERA)) {
                arrList.remove(Manifest.permission.CAMERA);
                requestPermissions = arrList.toArray(new String[arrList.size()]);
            }
        }
        // With nothing left to request, granted is called synchronously and no permission result
        // follows.
        if (null == requestPermissions || requestPermissions.length <= 0) { //权限都有授权
            callback.onPermissionGranted();
        } else {
            PermissionUtil.requestPermissions(activity, requestPermissions, callback.getRequestCode());
        }
    }

    /**
     * Activity onRequestPermissionsResult 时请求回调
     *
     * @return true 拦截
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        log("\u7533\u8bf7\u6743\u9650\u56de\u8c03\u56de\u6765");
        if (requestCode == callback.getRequestCode()) {
            boolean result = true;
            // A single denial makes the overall outcome denied, but every permission is still
            // recorded. An empty grantResults leaves result true, so granted is called.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    result = false;
                }
                recordPermissionResult(permissions[i], grantResults[i]);   //记录，并上报统计
            }
            if (result) {  //授权完成
                callback.onPermissionGranted();
            } else {   //拒绝
                callback.onPermissionDenied();
            }
            // True tells the activity that the result belonged to this helper's request code.
            return true;
        } else {
            return false;
        }
    }

    // ---- 相册/相机（MainGameAct、游戏桥）：9912 相册权限，9911 相机权限 ----
    private static final int REQUEST_PICK_IMAGE = 9913;
    /**
     * The picker and camera use 9913 and 9914, which are kept apart from the 9911 and 9912
     * permission codes checked below.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 9914;

    private static String albumPermission() {
        // From API 33 album access uses READ_MEDIA_IMAGES, given here as a string literal; earlier
        // versions use READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean hasAlbumPermission(Activity activity, int requestCode) {
        return PermissionUtil.hasPermission(activity, albumPermission());
    }

    public static boolean hasPhotoPermission(Activity activity, int requestCode) {
        return hasAlbumPermission(activity, requestCode);
    }

    public static boolean hasCameraPermission(Activity activity, int requestCode) {
        return PermissionUtil.hasPermission(activity, Manifest.permission.CAMERA);
    }

    public static void requestAlbumPermission(Activity activity, int requestCode) {
        PermissionUtil.requestPermissions(activity, new String[]{albumPermission()}, requestCode);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * 相册/相机权限申请结果，回调是否全部授权
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Only the camera and album permission codes are handled, and nothing happens when there
        // is no callback.
        if ((requestCode != 9911 && requestCode != 9912) || callback == null) {
            return;
        }
        // Starts false for an empty result array, so an empty response counts as not granted;
        // otherwise every entry must be GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onPermissionResult(granted);
    }

    /** 打开系统相册选图 */
    public static void pickImage(Activity activity, PickCallback callback) {
        // The chosen image comes back through the activity's onActivityResult with
        // REQUEST_PICK_IMAGE, which the activity must pass to handleImageResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** type为"camera"时拍照，否则打开相册 */
    public static void openCameraAlbum(Activity activity, String type) {
        // Exact match only, so null or any other type opens the album.
        if ("camera".equals(type)) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE_IMAGE);
        } else {
            pickImage(activity, null);
        }
    }

    /**
     * 选图/拍照返回：图片存到缓存目录，回调其路径；取消或失败回调空串
     */
    public static void handleImageResult(boolean isNeedCrop, int aspectX, int aspectY, PickCallback callback, Activity activity, int requestCode, int resultCode, Intent data) {
        // Unrelated request codes return without calling back, so the activity can pass every
        // result through here.
        if (requestCode != REQUEST_PICK_IMAGE && requestCode != REQUEST_CAPTURE_IMAGE) {
            return;
        }
        String path = "";
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The millisecond timestamp gives each pick its own file in the cache directory.
            File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // The camera intent returns a bitmap in the "data" extra, which is compressed to
                // PNG; PNG is lossless, so the quality argument has no effect.
                if (requestCode == REQUEST_CAPTURE_IMAGE) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    Uri uri = data.getData();
                    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                        byte[] buf = new byte[8192];
                        // Copies the content stream in 8 KB chunks until read returns -1 at end of
                        // stream.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                }
                // The path is set only after writing succeeds; any exception leaves it empty.
                path = file.getAbsolutePath();
            } catch (Exception e) {
                log("handleImageResult error:" + e.getMessage());
            }
        }
        // The callback receives an empty string on cancel, on missing data or on failure.
        if (callback != null) {
            callback.onResult(path);
        }
    }
}
