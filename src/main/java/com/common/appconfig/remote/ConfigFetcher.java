/*
 * Fetches the app's update strategy from the remote-config server and keeps the current one in
 * memory and in DoConfigStore. The constructor builds the encrypted request parameters once and
 * loads any stored config. requestStrategy then sends an async GET, decrypts the reply and passes
 * it to handleConfigResponse. That method clears the stored config when the server reports no
 * update, or replaces it when the strategy ID changed. getCurrentConfig returns the stored value
 * until a reply has been processed.
 */
package com.common.appconfig.remote;

import android.content.Context;
import android.text.TextUtils;

import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.data.ConfigBean;
import com.common.appconfig.listener.HttpManager;
import com.common.appconfig.utils.DoConfigStore;
import com.common.appconfig.utils.DoConfigManager;
import com.common.common.UserApp;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {

    private final Context context;
    private final HttpManager httpManager;
    private final Map<String, String> requestParams;
    private String responseJson;
    private ConfigBaseBean currentConfig;

    public ConfigFetcher(Context context) {
        this.context = context;
        this.httpManager = new DoConfigManager();
        // Built once here, so every later request carries the version name, channel and launch
        // time read at construction.
        this.requestParams = buildRequestParams();
        // handleConfigResponse treats a null here as having no current strategy and accepts
        // whatever the server sends.
        currentConfig = DoConfigStore.getConfigBean(context);
    }

    private HashMap<String, String> buildEncryptedParams(String jsonInput) {
        HashMap<String, String> encryptedParams = new HashMap<String, String>();
        // The whole JSON payload travels as a single encrypted value under the ENCODE_DATA key.
        String encryptedData = CryptoUtil2.encrypt(jsonInput);
        log("getHttpHeardToJson: " + encryptedData);
        encryptedParams.put("ENCODE_DATA", encryptedData);

        return encryptedParams;
    }

    private ConfigBean parseConfigBean(String response) {
        ConfigBean localConfigBean = new ConfigBean();
        try {
            JSONObject rootJson = new JSONObject(response);

            // optInt yields 0 when code is missing, so a reply without a code is treated as
            // success.
            int code = rootJson.optInt("code");
            if (code == 0) {
                // getJSONObject throws when data is absent, so that case ends in the catch block.
                JSONObject dataJson = rootJson.getJSONObject("data");
                if( null != dataJson ) {
                    localConfigBean = new Gson().fromJson(dataJson.toString(), ConfigBean.class);
                    return localConfigBean;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            LogUtil.logError( "DoConfig", "parseJson....Error>" + e.getMessage() );
            // Any failure or non-zero code returns a fresh empty ConfigBean rather than null, so
            // callers can query it without a null check.
            return localConfigBean;
        }
        return localConfigBean;
    }

    private void log(String msg) {
        LogUtil.logInfo("DoConfig-ConfigManager", msg);
    }

    private void handleConfigResponse() {
        try {
            ConfigBean serverConfig = parseConfigBean(this.responseJson);
            // A bean that reports no update wipes both the in-memory config and the stored config.
            if ((!serverConfig.isUpdate()) && (this.context != null))
            {
                log("没有新版本");
                this.currentConfig = null;
                DoConfigStore.clearConfig(this.context);
                return;
            }
            // Only a missing config or a new strategy ID replaces the config, so repeated replies
            // with the same ID keep the existing bean and its display counters.
            if ((this.currentConfig == null) || (!this.currentConfig.getStrategyID().equals(serverConfig.getStrategyID()))) {
                this.currentConfig = serverConfig;
                DoConfigStore.saveConfigBean(this.context.getApplicationContext(), this.currentConfig);
                DoConfigStore.saveOldConfigName(this.context.getApplicationContext());
                // Display records are reset only for constrained strategies; an unconstrained one
                // keeps whatever counts were stored.
                if (serverConfig.isConstraint() != 0) {
                    log("策略有变，重置本地记录次数");
                    DoConfigStore.resetAlertRecord(this.context.getApplicationContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(String.format("解析配置消息出错[%s]", e.getMessage()));
        }
    }

    private HashMap<String, String> buildRequestParams() {
        JSONObject jsonInput = new JSONObject();
        HashMap<String, String> requestWithEncryptionKey = new HashMap<>();
        try {
            //adChannel
            String dbtId = AdChannelUtils.getInstance().getDbtId();
            String currentVersion = VersionHelper.getInstance().getVersionName(context);
            String pkg = UserApp.getAppPkgName(context);//pkg
            String chnl = ChannelManager.getInstance().getChannel();
            jsonInput.put( "dbtId" , dbtId); //dbtId
            jsonInput.put( "pkg" , pkg);
            jsonInput.put( "currentVersion" , currentVersion);//版本
            jsonInput.put( "apiVersion" , 2.0);
            jsonInput.put( "chnl" , chnl);//渠道代码
            jsonInput.put( "firstPlayTime" , AppLaunchStats.getFirstLaunchTime(context) );
            jsonInput.put( "isTestMode" ,  LogUtil.isDebug() ? 1 : 0);//是否为测试模式包
            jsonInput.put( "platform" , "1");

            return buildEncryptedParams(jsonInput.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON fails, the request is sent with no parameters at all.
        return requestWithEncryptionKey;
    }

    public void requestStrategy() {
        log("开始检查配置~");
        String urlPath = HostConfigManager.getInstance().getBizHost("remotecfg")
                + "/DbtRemoteConfig/appUpgrade/getStrategyInfo";

        log("url....>" + urlPath);
        this.httpManager.asyncGet(urlPath, this.requestParams, new HttpManager.HttpCallback() {
            // Errors are only logged, and currentConfig keeps its previous value.
            public void onError(String error) {
                ConfigFetcher.this.log(error);
            }

            public void onResponse(String pathSign) {
                // Null replies, and replies that decrypt to an empty string, are dropped silently
                // and leave currentConfig unchanged.
                if (pathSign == null) {
                    return;
                }
                String decryptedPathSign = CryptoUtil.decrypt(pathSign, "REPLACE_WITH_DECRYPT_KEY", null);
                if (TextUtils.isEmpty(decryptedPathSign)) {
                    return;
                }
                ConfigFetcher.this.responseJson = decryptedPathSign;
                ConfigFetcher.this.log("response..>" + ConfigFetcher.this.responseJson);
                ConfigFetcher.this.handleConfigResponse();
            }
        });
    }

    public ConfigBaseBean getCurrentConfig() {
        return this.currentConfig;
    }
}
