/*
 * Lazily created singleton that sets up a user-info upload manager on the first init and forwards
 * later flush and update calls to it. init stores the info source, then builds a config set to
 * Asia/Shanghai time and a UserInfoManager whose upload policy defers to the caller's
 * SendStateListener, with a 60000 interval and a batch size of 5. Calling flush or updateUserInfo
 * before init only logs a warning.
 */
package com.common.newstatistic;

import android.content.Context;

import com.common.net.log.Logger2;
import com.common.newstatistic.utils.RemoteService;

import java.util.TimeZone;

import org.json.JSONObject;

public class NDUserInfoAgent {

    public interface UserInfoSource {
        JSONObject getInfo();
    }

    public interface ExtraInfoProvider {
        JSONObject getExtraInfo();
    }

    public interface SendStateListener {
        boolean shouldSend();
        void onSendRequested();
    }

    private boolean startOnInit;
    private UserInfoSource infoSource;
    private UserInfoManager sender;

    /**
     * Created on first use by getInstance, which checks it again under a class lock.
     */
    private static NDUserInfoAgent instance;

    public static NDUserInfoAgent getInstance() {
        if (instance == null) {
            synchronized (NDUserInfoAgent.class) {
                if (instance == null) {
                    instance = new NDUserInfoAgent();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null while no source has been set.
     */
    JSONObject getSourceInfo() {
        return infoSource != null ? infoSource.getInfo() : null;
    }

    /**
     * Returns null before init has created the sender.
     */
    public JSONObject getUserInfo() {
        return sender != null ? sender.getSuperProperties() : null;
    }

    public void init(Context context,
                     UserInfoSource source,
                     final ExtraInfoProvider extraInfoProvider,
                     final SendStateListener sendStateListener,
                     RemoteService remoteService) {
        // The info source is replaced on every call, but the remaining setup runs only while
        // sender is still null.
        setInfoSource(source);
        if (sender != null){
            Logger2.warn("NDStatistic.NDUserInfoAgent", "已经初始化SDK，请勿重复调用");
            return;
        }
        NDUserInfoConfig config = NDUserInfoConfig.getDefaultInstance(context);
        config.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        if (config == null) {
            Logger2.warn("NDStatistic.NDUserInfoAgent", "NDUserInfoConfig initialized fail");
            return;
        }
        // Auto upload needs a listener whose shouldSend returns true; without a listener uploads
        // are never automatic and trigger notices are dropped.
        sender = UserInfoManager.getInstance(config, remoteService, new UserInfoManager.UploadPolicy() {
            @Override
            public boolean shouldAutoUpload() {
                return sendStateListener != null && sendStateListener.shouldSend();
            }

            @Override
            public void onUploadTriggered() {
                if (sendStateListener != null) {
                    sendStateListener.onSendRequested();
                }
            }

            @Override
            public int getUploadInterval() {
                return 60000;
            }

            @Override
            public int getUploadBatchSize() {
                return 5;
            }
        });
        // extraInfoProvider is called each time properties are requested, not once here.
        sender.setPropertiesProvider(new UserInfoManager.PropertiesProvider() {
            @Override
            public JSONObject getProperties() {
                return extraInfoProvider.getExtraInfo();
            }
        });
        // setStartOnInit must be called before init for this check to run.
        if (startOnInit) {
            sender.checkAutoUpload();
        }
        // Both logged values are fixed text and do not read the policy above.
        Logger2.info("NDStatistic.NDUserInfoAgent", "Current send server interval is == " + 60 + "(s)");
        Logger2.info("NDStatistic.NDUserInfoAgent", "Current send server fail retry count is == " + 5);
    }

    public void flush() {
        if (sender != null){
            sender.uploadIfNeeded();
        }else{
            Logger2.warn("NDStatistic.NDUserInfoAgent", "请勿在初始化之前调用此方法");
        }
    }

    public void setInfoSource(UserInfoSource infoSource) {
        this.infoSource = infoSource;
    }

    public void setStartOnInit(boolean startOnInit) {
        this.startOnInit = startOnInit;
    }

    public void updateUserInfo(JSONObject updateUserInfo) {
        if (sender != null){
            sender.setSuperProperties(updateUserInfo);
        }else{
            Logger2.warn("NDStatistic.NDUserInfoAgent", "请勿在初始化之前调用此方法");
        }
    }
}
