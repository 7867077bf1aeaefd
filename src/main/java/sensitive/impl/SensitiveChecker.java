/*
 * Sends third-party sensitive-content checks for text or images to an online service and passes
 * the service's JSON reply, or a locally built one, to a callback. check is the only public entry
 * point. It replies at once with a pass response when the network is not validated. Otherwise it
 * routes by type to checkText or checkImage, which build a parameter map with the device id and
 * post it through the SensitiveApi field. Empty input or an unknown type replies "{}" without
 * sending any request.
 */
package sensitive.impl;

import android.text.TextUtils;

import com.common.common.AppType;
import com.common.common.UserAppHelper;
import com.common.common.net.NetworkStateProvider;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import jnjs.sensitive.online.OnlineSensitiveWordLoader;
import sensitive.api.SensitiveApi;

public class SensitiveChecker {

    private static SensitiveChecker instance;
    //网络接口类
    private SensitiveApi api = new OnlineSensitiveWordLoader();

    private SensitiveChecker() {
        api = new OnlineSensitiveWordLoader();
    }

    // 发送检测请求
    private void post(String apiName, Map<String, String> params, ResultCallback<String> callback){
        api.postCheck(apiName, params, callback);
    }

    /**
     * @param images 图片
     * @param scene  场景，可为空
     */
    private void checkImage(String images, String scene, ResultCallback<String> callback) {
        // An empty image string, null included, replies "{}" at once and sends no request.
        if (TextUtils.isEmpty(images)) {
            logMessage("图片为空");
            callback.onResult("{}");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Every request carries the device id under the key dbtId.
        String identify = getDeviceId();
        params.put("dbtId", identify);
        // scene is sent only when non-empty, so an empty scene leaves the key out instead of
        // sending a blank value.
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        params.put("img", images);
        post("/sensitive/v1/image/check", params, callback);
    }

    public static SensitiveChecker getInstance() {
        if (instance == null) {
            synchronized (SensitiveChecker.class) {
                if (instance == null) {
                    instance = new SensitiveChecker();
                }
            }
        }
        return instance;
    }

    private String getDeviceId() {
        String identify = null;
        // SDK-type apps read the id through the static helper with the current application; other
        // app types use the helper singleton's instance method.
        if(AppType.SDK.equals(UserAppHelper.getAppType())){
            identify = AdChannelUtils.getDbtId(UserAppHelper.curApp());
        }else{
            identify = AdChannelUtils.getInstance().getDbtId();
        }
        return identify;
    }

    /**
     * @param text  检测文本信息
     * @param scene 场景，可为空
     */
    private void checkText(String text, String scene, ResultCallback<String> callback) {
        // Same empty-input rule as checkImage: "{}" is returned and no request is made.
        if (TextUtils.isEmpty(text)) {
            logMessage("文本为空");
            callback.onResult("{}");
            return;
        }

        Map<String, String> params = new HashMap<>();
        String identify = getDeviceId();
        params.put("dbtId", identify);
        params.put("text", text);
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        post("/sensitive/v1/text/check", params, callback);
    }

    private void logMessage(String messgae) {
        LogUtil.logDebug("Sensitive-online", messgae);
    }

    /**
     * 检测三方敏感词
     *
     * @param type      1: 检测文本; 2: 检测图片
     * @param checkInfo 要检测的值
     * @param scene     场景，可为空
     */
    public void check(int type, String checkInfo, String scene, ResultCallback<String> callback) {
        // Without a validated network the callback gets the pass response at once, with levelFlag
        // false, instead of an error.
        if(!NetworkStateProvider.getInstance().isNetworkValidated(UserAppHelper.curApp())){
            callback.onResult(buildPassResponse());
            return;
        }
        logMessage("三方敏感词检测: type = " + type + " ,checkInfo = " + checkInfo + " ,scene = " + scene);
        // Example: check(1, "hi", null, cb) posts {dbtId, text="hi"} to /sensitive/v1/text/check.
        // Type 2 goes to the image path, and any other type replies "{}".
        if (type == 1) {
            checkText(checkInfo, scene, callback);
        } else if (type == 2) {
            checkImage(checkInfo, scene, callback);
        } else {
            logMessage("type 错误");
            callback.onResult("{}");
        }
    }

    private String buildPassResponse(){
        // Shaped like a successful service reply: code "200", levelFlag false and an empty
        // requestId, followed by a newline.
        return "{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"levelFlag\":false,\"requestId\":\"\"}}\n";
    }

}
