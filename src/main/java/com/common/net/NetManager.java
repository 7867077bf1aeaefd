/*
 * Provides a lazily created, process-wide singleton that stores the Context and NetConfig passed
 * to init. init enables logging from the debug flag and initialises the download manager. It must
 * run before any other use, since context and config stay null until then. In debug mode it also
 * prints the whole configuration as indented JSON.
 */
package com.common.net;

import android.content.Context;

import com.common.net.filedownload.DownloadManager;
import com.common.net.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍 网络请求管理类<br>
 */

public class NetManager {
    private Context context;
    private NetConfig config;
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    private static volatile NetManager instance = null;

    // 获取单例
    public static NetManager getInstance(){
        // The first check avoids locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from creating two managers.
        if (instance == null){
            synchronized (NetManager.class){
                if (instance == null){
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化NetLib，此函数须在其他函数前执行。
     * @param context 上下文
     * @param config 网络库配置，包含通用请求头，通用请求参数，超时时间
     */
    public void init(Context context, NetConfig config) {
        // 配置到上下文和config中
        this.context = context;
        this.config = config;

        //初始化日志模块
        Logger2.setEnabled(config.isDebug());
        // 初始化下载
       DownloadManager.init(context);//download manager


        Logger2.info("Com-NetLib","NetLib already initialized，current lib version is 1.0.0.");

        if (this.config.isDebug()) {
            JSONObject json = new JSONObject();
            try {
                json.put("CONFIG_DEBUG", this.config.isDebug());
                if (this.config.getCommonHeaders() != null) {
                    // Each header is written as [name=value]; for example, header Accept with
                    // value json gives "[Accept=json]". A null list skips this key entirely.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Header header: this.config.getCommonHeaders()) {
                        stringBuilder.append("[").append(header.getName()).append("=")
                                .append(header.getValue()).append("]");
                    }
                    json.put("CONFIG_COMMON_HEADERS", stringBuilder.toString());
                }
                if (this.config.getCommonParams() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (NameValuePair entityParam: this.config.getCommonParams()) {
                        stringBuilder.append("[").append(entityParam.getName()).append("=")
                                .append(entityParam.getValue()).append("]");
                    }
                    json.put("CONFIG_COMMON_PARAM", stringBuilder.toString());
                }
                json.put("CONFIG_TIMEOUT", this.config.getTimeout());

                Logger2.info("Com-NetLib","Configuration shows as follow : \n " + json.toString(4));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
}
