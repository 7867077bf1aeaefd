/*
 * Copies a file into shared device storage so it appears in the system gallery, reporting the
 * outcome through FileCopyCallback as 0, 1 or 2. copyToSystemDcim picks the route. Below Android
 * 10 it copies the file into DCIM/Camera with copyFile, first asking for storage permission
 * through a PermissionHelper if needed. From Android 10 on it inserts an image row into MediaStore
 * and streams the file into the returned URI. When permission is requested, the hosting activity
 * must forward its permission results to onRequestPermissionsResult so the pending copy can
 * continue.
 */
package com.common.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.common.common.permission.PermissionHelper;
import com.common.common.permission.PermissionListener;
import com.common.common.permission.PermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * *文件拷贝帮助类
 */
public class FileCopyHelper {

    /**
     * Holds the helper from the latest permission request so onRequestPermissionsResult can route
     * results to it; each new request replaces it.
     */
    private PermissionHelper permissionHelper;

    private static String TAG = "CopyFileUtil";

    private static volatile FileCopyHelper instance;

    private FileCopyHelper() {
    }

    public interface FileCopyCallback {
        void onResult(int result);//返回是否成功，0 拒绝 1 失败 2成功
    }

    public static FileCopyHelper getInstance() {
        if (instance == null) {
            synchronized (FileCopyHelper.class) {
                if (instance == null) {
                    instance = new FileCopyHelper();
                }

            }
        }
        return instance;
    }

    static String getTag() {
        return TAG;
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    /**
     * Gives the file a unique display name, inserts a Pictures entry into MediaStore and passes
     * the new URI to writeStream, which reports the result.
     */
    private void saveToMediaStore(Context context, InputStream inputStream, String fileName, FileCopyCallback callback) {
        if (inputStream == null) {
            callback.onResult(1);
            return;
        }

        ContentValues values = new ContentValues();
        String timeStamp = System.currentTimeMillis() + ""; //生成时间戳
        // The suffix is the millisecond time followed by a random number from 0 to 99, so two
        // saves of the same file get different names.
        String rfn = timeStamp + new Random().nextInt(100); //获生成随机数
        int index = fileName.indexOf(".");
        // The suffix goes before the first dot: with time 123 and random 7, "a.b.jpg" becomes
        // "a1237.b.jpg".
        fileName = fileName.substring(0, index) + rfn + fileName.substring(index);
        LogUtil.logDebug(TAG, "fileName:" + fileName);

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName); //设置文件名
        //设置文件保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES);

        } else {
            values.put(MediaStore.MediaColumns.DATA,
                    Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + fileName);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, values);

        writeStream(context, uri, inputStream, callback);
    }

    /**
     * 保存文件
     *
     * @param uri      需要写入数据的地址
     * @param callback 成功失败回调
     */
    private static void writeStream(Context context, Uri uri, InputStream inputStream, FileCopyCallback callback) {
        // A null URI comes from a failed MediaStore insert; both null cases report 1.
        if (uri == null || inputStream == null) {
            callback.onResult(1);
            return;
        }

        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1, flushing each chunk.
            do {
                len = inputStream.read(buffer);
                if (len != -1) {
                    os.write(buffer, 0, len);
                    os.flush();
                }
            } while (len != -1);
            // The input stream is closed only on this success path; the output stream is closed
            // here and again in finally.
            callback.onResult(2);
            inputStream.close();
            os.close();
        } catch (Exception e) {
            callback.onResult(1);
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }

    /**
     * 复制到系统文件管理
     */
    public void copyToSystemDcim(Context context, String filePath, FileCopyCallback callback) {
        LogUtil.logDebug(TAG, "copy2SystemDCIM---copyFile:" + filePath);

        // Keeps the leading slash: "/sdcard/x/pic.png" gives "/pic.png", which is appended
        // directly to the DCIM/Camera path below.
        String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//10以下
            LogUtil.logDebug(TAG, "copy2SystemDCIM---10以下");

            // Below Android 10 the copy writes to public storage with plain file APIs, so the
            // write permission is needed first.
            boolean hasPermission = PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);//WRITE_EXTERNAL_STORAGE有了 READ_EXTERNAL_STORAGE也有
            if (hasPermission) {
                LogUtil.logDebug(TAG, "copy2SystemDCIM---hasPermission");

                copyFile(context, new File(filePath), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        .toString() + "/Camera" + fileName), false, callback);
            } else {
                // PermissionHelper takes an Activity, so context must be one on this path; the
                // copy resumes in onPermissionGranted with the same arguments.
                permissionHelper = new PermissionHelper((Activity) context, new PermissionListener() {
                    @Override
                    public int getRequestCode() {
                        return 2333;
                    }

                    @Override
                    public String[] getRequestPermissions() {
                        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }

                    @Override
                    public void onPermissionGranted() {
                        LogUtil.logDebug(getTag(), "requestPermissionsSuccess");
                        copyFile(context, new File(filePath), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                .toString() + "/Camera" + fileName), false, callback);

                    }

                    @Override
                    public void onPermissionDenied() {
                        LogUtil.logDebug(getTag(), "requestPermissionsFail");
                        // Denial reports 0, distinct from the 1 used for copy failures.
                        callback.onResult(0);
                    }
                });
                permissionHelper.requestPermissions();
            }
        } else {//10以上
            LogUtil.logDebug(TAG, "copy2SystemDCIM---10以上");

            try {
                // Opening the source can fail before saveToMediaStore runs; that case reports 1
                // here.
                saveToMediaStore(context, new FileInputStream(filePath), fileName, callback);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                callback.onResult(1);
            }
        }
    }

    /**
     * Must be called from the activity's permission callback; it does nothing when no request has
     * been made yet.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.logDebug(TAG, "requestPermissionsResult---requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
        if (getPermissionHelper() != null) {
            getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 复制单个文件
     *
     * @param fromFile 原文件 如：data/user/0/com.test/files/abc.txt
     * @param toFile   复制后的文件 如：data/user/0/com.test/cache/abc.txt
     * @param rewrite  目标文件已存在时是否先删除
     */
    public void copyFile(Context context, File fromFile, File toFile, Boolean rewrite, FileCopyCallback callback) {

        // Missing, non-regular or unreadable sources report 1 before any target directory or file
        // is created.
        if (!fromFile.exists()) {
            LogUtil.logDebug(TAG, "copyfile---!fromFile.exists");
            callback.onResult(1);
            return;
        }

        if (!fromFile.isFile()) {
            LogUtil.logDebug(TAG, "copyfile---!fromFile.isFile");
            callback.onResult(1);

            return;
        }
        if (!fromFile.canRead()) {
            LogUtil.logDebug(TAG, "copyfile---!fromFile.canRead");
            callback.onResult(1);

            return;
        }
        // Creates any missing parent directories, e.g. DCIM/Camera on first use; the result of
        // mkdirs is not checked, so a failure shows up when the output stream opens.
        if (!toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdirs();
        }
        // A FileOutputStream without append truncates an existing file anyway, so rewrite only
        // decides whether the old file is deleted first.
        if (toFile.exists() && rewrite) {
            toFile.delete();
        }

        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // read never returns 0 for this non-empty buffer, so the loop ends only at end of
            // file, when read returns -1.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            // Success is reported before the streams close; the media scan after the finally block
            // runs whether or not the copy succeeded, so gallery apps index the target path.
            LogUtil.logDebug(TAG, "copy file success");
            callback.onResult(2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onResult(1);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult(1);
        } finally {
            try {
                if (fosfrom != null)
                    fosfrom.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fosto != null)
                    fosto.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //文件结束后刷新系统文件管理,否则一下文件找不到或不显示
        MediaScannerConnection.scanFile(
                context, new String[]{toFile.getAbsolutePath()}, null, null);
    }

}
