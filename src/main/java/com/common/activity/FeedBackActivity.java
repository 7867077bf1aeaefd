/*
 * Hosts the feedback web page and gives it two native services: an image picker for the page's
 * file input, and a submit call that posts the page's form data to the feedback server. When the
 * web view asks for a file, its callback is stored and storage read permission is checked or
 * requested. A content chooser is then launched, and the chosen URI (or null) is handed back in
 * onActivityResult, after which the callback is cleared. A submission arrives through the JS
 * bridge handler as a JSON string of flat key/value pairs and is sent as a Volley POST. The
 * outcome is pushed back to the page through its feedbackCompleted function.
 */
package com.common.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.LogUtil;
import com.common.feedback.callback.FeedbackCallback;
import com.common.feedback.jsbridge.FeedbackJsBridge;
import com.common.webview.BaseWebViewActivity;
import com.common.webview.adapter.WebViewAdapter;
import com.common.webview.jsbridge.BaseJsBridge;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseWebViewActivity {

    /**
     * Intent extra key whose value is copied into the page's request headers under the same name.
     */
    public static final String CSRF_TOKEN_KEY = "csrf-token";

    // 文件选取回调 实例
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Shown as the body of the settings dialog, both in the rationale case and when a permission
     * result comes back denied.
     */
    private String storagePermissionMessage = "需要开启存储权限才能使用上传图片功能";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    // 打开本地相册选择文件
    private void openFileChooser() {

        // When permission is missing, this check has already opened either the system prompt or
        // the settings dialog. The chooser is then reopened from onRequestPermissionsResult rather
        // than here.
        if( !hasStoragePermission() ) {
            //没有开启权限，不能打开文件选择器！
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");
        // Request code 999 is the only code that onActivityResult treats as a picker result; every
        // other code hands null to the page.
        startActivityForResultSafely(this, intent, 999);
    }

    // 处理选取后的文件路径
    private void deliverFileResult(@Nullable Uri result) {

        // Nothing is delivered when no file request is pending. A non-null URI is wrapped as a
        // one-element array, and null tells the web view the pick was cancelled.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result != null ? new Uri[] { result } : null);
        }
    }

    // 判断是否有应用存储权限
    private boolean hasStoragePermission() {

        boolean noPermissions = ContextCompat.checkSelfPermission(this
                , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        if ( noPermissions ) {
            // 应用被拒绝
            boolean neverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE );
            // By the AndroidX contract, this is true after an earlier denial, so the user is sent
            // toward the app settings screen instead. Otherwise the system prompt is requested
            // with code 998; if it is denied without a prompt, onRequestPermissionsResult shows
            // the settings dialog.
            if ( neverAsk ) {
                showSettingsDialog();
            } else {
                String[] permis = {Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, permis, 998);
            }
        }else {
            return true;
        }

        // Returns false whenever permission is missing, even though a prompt or dialog is now
        // open, so the caller must not launch the chooser.
        return false;
    }

    // 提示弹窗
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(storagePermissionMessage)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myAppSettings = new Intent();
                        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        // Code 997 falls into the non-picker branch of onActivityResult, so coming
                        // back from settings delivers null and ends the pending file request.
                        startActivityForResultSafely(FeedBackActivity.this, myAppSettings, 997);
                    }
                })
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消操作，要负责回调给webview
                        deliverFileResult(null);
                    }
                })
                .create()
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not examined: any permission result re-checks storage read permission,
        // and a denial always shows the settings dialog again.
        if( ContextCompat.checkSelfPermission(this
                , Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
            //获取权限，就直接获得图片
            if( filePathCallback != null ) {
                // The chooser is reopened only if a file request from the page is still waiting.
                openFileChooser();
            }
        }else {

            showSettingsDialog();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        String csrf_token = getIntent().getStringExtra(CSRF_TOKEN_KEY);

        // A missing extra puts a null value under the token key in the inherited headers map.
        headers.put( CSRF_TOKEN_KEY, csrf_token );

        // The token itself is never logged; only *** or null shows whether it was supplied.
        LogUtil.logDebug( FeedBackActivity.class.getSimpleName(), CSRF_TOKEN_KEY + " : " + (csrf_token != null ? "***" : null) );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK){
                // 获取图片URI并回传值回传值
                if (data != null && data.getData() != null) {
                    deliverFileResult(data.getData());
                }else {
                    deliverFileResult(null);//因为打开文件管理了，所以需要回调
                }
            }else {
                deliverFileResult(null);//因为打开文件管理了，所以需要回调
            }

        }else {
            deliverFileResult(null);//因为打开文件管理了，所以需要回调
        }

        // Cleared after every result, including unrelated request codes, so a later result cannot
        // reach a callback that has already been answered.
        filePathCallback = null; //完成回调后，置空
    }

    @Override
    public void showFileChooserCallback(ValueCallback<Uri[]> callback) {

        // Replaces any earlier pending callback without answering it.
        filePathCallback = callback;

        // 打开本地文件选择
        openFileChooser();
    }

    @Override
    protected BaseJsBridge createJsBridge() {

        // JsFeedbackHandler is passed in as the FeedbackCallback whose submit method handles the
        // page's feedback JSON.
        return new FeedbackJsBridge(
                new WebViewAdapter(this), new JsFeedbackHandler());
    }

    // 记录日志后启动页面，intent 为空时不启动
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Logs a fixed message on every call, including calls with a null intent, which return
        // without starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Non-static inner class, so its Volley callbacks can reach the activity's webView.
     */
    class JsFeedbackHandler implements FeedbackCallback {

        @Override
        public void submit(final String json) {

            /** 服务器地址，动态获取：*/
            String url = HostConfigManager.getInstance().getBizHost("feedback")
                    + "/FeedbackServer/feedback/submit";

            LogUtil.logDebug(FeedBackActivity.class.getSimpleName()
                    ,"jsCallMobileCommit: " + url);

            LogUtil.logDebug(FeedBackActivity.class.getSimpleName()
                    ,"json: " + json);

            //通过 volley 发起网络请求
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //成功
                            Gson gson = new Gson();
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                            // The server's JSON object is read as a string map and serialised
                            // straight back, so the page receives the same top-level fields with
                            // string values.
                            Map<String, String> map = gson.fromJson(response, type);
                            // 判断反馈状态并返回给页面
                            String statusJson = gson.toJson(map);
                            LogUtil.logDebug(FeedBackActivity.class.getSimpleName(),
                                    "feedback statusCode: " + statusJson);
                            // The JSON is placed inside a single-quoted JavaScript string, so
                            // feedbackCompleted receives it as text.
                            webView
                                    .loadUrl("javascript:feedbackCompleted('" + statusJson + "')");
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            //发生错误
                            Map<String, String> map = new HashMap<>();

                            // With no HTTP response, such as a timeout or no connection, the page
                            // gets code 9000. Otherwise it gets the HTTP status: a 500 reply
                            // yields code "500" with msg "error".
                            if(error.networkResponse == null) {
                                map.put("code", "9000");
                            } else {

                                map.put("code", String.valueOf(error.networkResponse.statusCode));
                            }
                            map.put("msg", "error");

                            String mapjson = new Gson().toJson(map);

                            LogUtil.logDebug(FeedBackActivity.class.getSimpleName(),
                                    "feedback statusCode: " + mapjson);

                            webView.loadUrl("javascript:feedbackCompleted('" + mapjson + "')");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // The page's JSON becomes the POST form fields, so it must be a flat object
                    // whose values read as strings; for example, {"content":"hi"} becomes one
                    // field named content.
                    Gson gson = new Gson();
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    //需要提交的参数
                    return gson.fromJson(json, type);
                }

                protected boolean useFrameworkEncryption() {
                    //框架加密，传参为加密串
                    return true;
                }
            };
            // A 30 s initial timeout, one retry and a backoff multiplier of 1.0 mean the retry
            // also waits 30 s. The page can therefore wait about a minute before the error
            // callback runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            // Uses the shared queue obtained from the current application rather than from this
            // activity.
            VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue()
                    .add(stringRequest);
        }

    }
}
