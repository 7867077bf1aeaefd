/*
 * Asks for runtime permissions one dialog at a time, merging read and write storage into one
 * request and fine and coarse location into another. requestPermissions builds pendingPermissions
 * from permissions that are not granted and can still be asked, then requests the first entry.
 * Each result with code 2433 advances requestIndex, requests the next entry and records the
 * answered dialog's results. After the last dialog, or at once when nothing is pending,
 * onPermissionsDone receives every permission denied in the round. All progress lives in fields,
 * so each instance runs one round at a time.
 */
package com.common.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.CommonInfoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 依次单个申请权限。存储权限和地理位置权限各合并为一次申请
 */
public class PermissionRequestManager2 {

    /**
     * Prefix of the preference key that holds a per-permission dialog count.
     */
    public static String showNumPrefix = "showNum_";
    private final Activity activity;
    private final PermissionRequest callback;
    /**
     * Collects denials across all single requests. requestPermissions clears it at the start of
     * each round.
     */
    private final List<String> deniedPermissions = new ArrayList<>();

    /**
     * Whether each storage or location permission is pending in this round;
     * requestSinglePermission uses these flags to choose the merged array it sends.
     */
    private boolean hasWriteStorage, hasReadStorage, hasFineLocation, hasCoarseLocation;
    /**
     * Index into pendingPermissions of the dialog whose result is awaited.
     */
    private int requestIndex = 0;
    private final ArrayList<String> pendingPermissions = new ArrayList<>();
    private String currentPermission;

    /**
     * @param activity 权限申请
     * @param callback 权限回调处理
     */
    public PermissionRequestManager2(@NonNull Activity activity, PermissionRequest callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns true when another pending permission was requested and false when the round is over.
     * The answered dialog is recorded only while requestIndex has not passed the list size, so a
     * stray callback after completion adds nothing. Example: with pending [CAMERA,
     * READ_EXTERNAL_STORAGE], the first callback moves the index to 1, requests storage and
     * returns true; the second moves it to 2, records the result and returns false.
     */
    private boolean handleRequestResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        logD("\u5f00\u59cb doRequestPermis\uff1a"+requestIndex+"<deniedPermissions.size>"+pendingPermissions.size());
        requestIndex++;
        if (requestIndex < pendingPermissions.size()) {
            logD("\u5f00\u59cb\u7533\u8bf7\uff1a" + pendingPermissions.get(requestIndex));
            requestSinglePermission(pendingPermissions.get(requestIndex));
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
                //统计记录
                recordDialogShown(permissions[i], grantResults[i]);
            }
            return true;
        } else {
            if (requestIndex == pendingPermissions.size()) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permissions[i]);
                    }
                    //统计记录
                    recordDialogShown(permissions[i], grantResults[i]);
                }
            }
            return false;
        }
    }

    private String[] getDeniedArray() {
        return deniedPermissions.toArray(new String[0]);
    }

    private void requestSinglePermission(String permission) {
        currentPermission = permission;
        String[] permissionsToRequest;
        // Any storage entry becomes a single request: both permissions if both were pending,
        // otherwise whichever one was. Because requestPermissions removed WRITE when both were
        // present, the remaining READ entry sends [READ, WRITE] in one dialog.
        if (permission.contains("_EXTERNAL_STORAGE")) {
            if (hasWriteStorage && hasReadStorage) {
                permissionsToRequest = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            } else if (hasWriteStorage) {
                permissionsToRequest = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            } else {
                permissionsToRequest = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
            }
        } else if (permission.contains("_LOCATION")) {
            // Location works the same way: COARSE was removed earlier when both were pending, so
            // the FINE entry sends both.
            if (hasCoarseLocation && hasFineLocation) {
                permissionsToRequest = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
            } else if (hasCoarseLocation) {
                permissionsToRequest = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
            } else {
                permissionsToRequest = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
        } else {
            permissionsToRequest = new String[]{permission};
        }

        // Every single request shares code 2433, which is the code onRequestPermissionsResult
        // accepts.
        PermissionUtil.requestPermissions(activity, permissionsToRequest, 2433);
    }

    private void logD(String content) {
        LogUtil.logDebug("COM-CommonPermissionHelper", content);
    }

    /**
     * 获取弹框次数
     *
     * @param permission 权限名称
     */
    private int getShowNum(String permission) {
        return SharedPreferencesUtil.getInstance().getInt(showNumPrefix + permission, 0);
    }

    /**
     * 记录弹框示例次数
     *
     * @param permission 权限名称
     * @param showNum    次数
     */
    private void setShowNum(String permission, int showNum) {
        logD("\u8bb0\u5f55\u6743\u9650\u5f39\u6846\u6b21\u6570  \u6743\u9650\uff1a" + permission + " \u6b21\u6570\uff1a" + showNum);
        SharedPreferencesUtil.getInstance().setInt(showNumPrefix + permission, showNum);
    }

    /**
     * 记录权限dialog展示的次数，并记录日志
     *
     * @param permission 权限
     * @param result     请求结果
     */
    private void recordDialogShown(String permission, int result) {
        //记录下次数
        int showNum = getShowNum(permission) + 1;
        // Every recorded result counts as a shown dialog, grants included. Example: a stored count
        // of 2 becomes 3, and that 3 is also the count reported on a grant.
        setShowNum(permission, showNum);
        if (result == PackageManager.PERMISSION_GRANTED) {
            logD("\u89e6\u53d1\u4e86app_permission_agree \u6743\u9650\uff1a" + permission + " dialog\u6b21\u6570\uff1a" + showNum);
            HashMap<String, Object> extraMap = new HashMap<String, Object>();
            extraMap.put("name", permission);
            extraMap.put("count", showNum);
            StatisticUtils.onNewEvent("app_permission_agree", extraMap);
        }
    }

    /**
     * 获取未授权的权限，去掉已弹过框且不能再次申请的权限
     *
     * @return 权限
     */
    public String[] getRequestablePermissions() {
        // Drops permissions that were asked before (count above 0) and for which the system no
        // longer offers a rationale, since asking again would show no dialog. Returns null when
        // the filter returns null. Example: count 1 with rationale false is removed, while count 0
        // is always kept.
        String[] deninedPermissions = PermissionUtil.filterDeniedPermissions(activity, callback.getDeniedPermissions()); //获取没有授权的权限
        if (deninedPermissions == null) {
            return null;
        }
        // Copied because Arrays.asList is fixed-size and removeAll needs a mutable list.
        List<String> deniedList = new ArrayList<>(Arrays.asList(deninedPermissions));
        List<String> toRemove = new ArrayList<>();
        for (int i = 0; i < deniedList.size(); i++) {
            String permission = deniedList.get(i);
            boolean canRepeatLast = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission); //能否再次申请
            int showNum = getShowNum(permission);
            logD("canRepeatLast..>"+permission+"<..>"+canRepeatLast+"<>"+showNum);
            //非第一次申请且不能再次申请的权限不再申请
            if (showNum != 0 && !canRepeatLast) {
                toRemove.add(permission);
            }
        }
        deniedList.removeAll(toRemove);
        String[] left = deniedList.toArray(new String[0]);
        logD("left..size...>"+left.length);
        return left;
    }

    public void requestPermissions() {
        // Resets the index, current permission and deniedPermissions, and the group flags are
        // recomputed below.
        requestIndex = 0;
        currentPermission = "";
        deniedPermissions.clear();
        String[] requestPermissions = getRequestablePermissions();
        // With nothing requestable, completion is immediate and passes the empty
        // deniedPermissions.
        if (null == requestPermissions || requestPermissions.length == 0) { //权限都有授权，注意：无权限，不在dialog，也算成功
            callback.onPermissionsDone(getDeniedArray());
            return;
        } else {
            // pendingPermissions is cleared only on this path, so after the early return above it
            // still holds the previous round's entries.
            pendingPermissions.clear();
            pendingPermissions.addAll(Arrays.asList(requestPermissions));
        }
        if (CommonInfoConfig.isUseAppCommonInfoPage()) {
            // CAMERA is dropped here, so it is never requested and never appears in the denied
            // list.
            pendingPermissions.remove(Manifest.permission.CAMERA);
        }
        // The flags are taken before the merged partners are removed, so they still record that
        // both were pending.
        hasWriteStorage = pendingPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hasReadStorage = pendingPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE);
        hasFineLocation = pendingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION);
        hasCoarseLocation = pendingPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION);

        // READ and FINE stay behind as the single entries that stand for each merged pair.
        if (hasWriteStorage && hasReadStorage) {
            pendingPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasFineLocation && hasCoarseLocation) {
            pendingPermissions.remove(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (pendingPermissions.size() > 0) {
            requestSinglePermission(pendingPermissions.get(0));
        } else {
            // Reached when CAMERA was the only pending permission, which ends the round at once
            // with an empty denied array.
            callback.onPermissionsDone(getDeniedArray());
        }
    }

    /**
     * Activity onRequestPermissionsResult 时请求回调
     *
     * @return true 拦截
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        logD("\u7533\u8bf7\u6743\u9650\u56de\u8c03\u56de\u67651");
        // Returns false while more dialogs follow, and true only when the round has finished and
        // onPermissionsDone has been called.
        if (requestCode == 2433) {
            boolean result = handleRequestResult(permissions, grantResults);
            if (result) {
                logD("\u7533\u8bf7\u6743\u9650\u56de\u8c03\u56de\u67652");
                return false;
            } else {
                logD("\u7533\u8bf7\u6743\u9650\u56de\u8c03\u56de\u67653");
                callback.onPermissionsDone(getDeniedArray());
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gives the entry last passed to requestSinglePermission, so for a merged pair it names the
     * representative READ or FINE permission; an unset value becomes "".
     */
    public String getCurrentPermission() {
        if (currentPermission == null || TextUtils.isEmpty(currentPermission)) {
            return "";
        }
        return currentPermission;
    }
}
