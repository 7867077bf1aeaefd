/*
 * Two Volley requests for announcements, each reporting through a NetCallback. requestInfo builds
 * a GET URL on the "remotecfg" host with package, version, channel and language. It parses the
 * body with Gson, and only code 0 reaches onSuccess. downloadImage fetches a bitmap, writes it as
 * a PNG into the app's external files directory and passes back just the name. Error codes are
 * "-1" for parse or save failures, "-2" for Volley errors, or the server's own code.
 */
package com.common.common.announcement.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserApp;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 公告网络请求：获取公告信息、下载公告图片
 */
public class AnnouncementNetClient {
    private static final String TAG = "COM-AnnouncementNet";
    private static final String PATH_GET_INFO = "/announcement/getInfo";

    /**
     * 请求当前应用的公告（remotecfg域名）
     */
    public static void requestInfo(Context context, final NetCallback<AnnouncementGetInfoResponse> callback) {
        // The host comes from HostConfigManager; the path and four query values are simply
        // concatenated onto it.
        String url = HostConfigManager.getInstance().getBizHost("remotecfg") + PATH_GET_INFO
                + "?pkg=" + context.getPackageName() + "&appVer=" + UserApp.getVersionName(context)
                + "&chnl=" + UserApp.getAppChannelStatic() + "&lang=" + UserApp.getOsLanguage(context);
        LogUtil.d(TAG, "requestInfo url:" + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            AnnouncementGetInfoResponse result;
            try {
                // Gson returns null for an empty body, which the null check below turns into code
                // "-1".
                result = new Gson().fromJson(response, AnnouncementGetInfoResponse.class);
            } catch (Exception e) {
                callback.onFailed("-1", "parse error:" + e.getMessage());
                return;
            }
            if (result == null || result.getCode() != 0) {
                // A non-zero server code is passed on as a string, with the raw body as the
                // message; for example, {"code":3} gives onFailed("3", body).
                callback.onFailed(result == null ? "-1" : String.valueOf(result.getCode()), response);
                return;
            }
            callback.onSuccess(result);
        }, error -> callback.onFailed("-2", String.valueOf(error)));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * 下载公告图片，保存为 getExternalFilesDir(null)/name.png，成功时回调 name
     */
    public static void downloadImage(final Activity activity, String url, final String name, final NetCallback<String> callback) {
        // maxWidth and maxHeight of 0 ask Volley not to scale the bitmap.
        ImageRequest request = new ImageRequest(url, bitmap -> {
            // An existing file with the same name is overwritten; callers rebuild the full path
            // from the name passed to onSuccess.
            File file = new File(activity.getExternalFilesDir(null), name + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                callback.onFailed("-1", "save error:" + e.getMessage());
                return;
            }
            callback.onSuccess(name);
        }, 0, 0, Bitmap.Config.ARGB_8888, error -> callback.onFailed("-2", String.valueOf(error)));
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }
}
