/*
 * Holds the network library settings: common headers, common params, debug flag, engine type and
 * timeout. The constructor is private, so a NetConfig can only come from NetConfigBuilder.build().
 * It copies the builder's fields and fills in defaults, and no method changes them afterward.
 */
package com.common.net;

import androidx.annotation.Nullable;

import com.common.net.common.NetEngineType;

import java.util.List;

/**
 * 功能介绍 网络配置<br>
 */

public class NetConfig {

    private final List<NameValuePair> commonParams;
    private final List<Header> commonHeaders;
    private final boolean debug;
    private final NetEngineType engineType;
    private long timeout = 10000;

    public List<NameValuePair> getCommonParams() {
        return commonParams;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<Header> getCommonHeaders() {
        return commonHeaders;
    }

    public long getTimeout() {
        return timeout;
    }

    public NetEngineType getEngineType() {
        return engineType;
    }

    private NetConfig(NetConfigBuilder builder) {
        // Starts from the static default engine in com.common.net.common.NetConfig, a different
        // class with the same simple name. The builder's engine is used only when one was set.
        NetEngineType engineType = com.common.net.common.NetConfig.defaultEngine;
        if (builder.engineType != null) {
            engineType = builder.engineType;
        }
        this.engineType = engineType;

        // Both lists are stored as given, not copied, and are null when their setters were
        // skipped. Readers such as NetManager check for null before iterating.
        commonParams = builder.params;
        commonHeaders = builder.headers;

        // A builder timeout of 0 counts as unset and keeps the 10000 default; any nonzero value
        // replaces it.
        if (builder.timeout != 0) {
            timeout = builder.timeout;
        }

        debug = builder.debug;

    }

    public static class NetConfigBuilder{
        private List<Header> headers;
        private List<NameValuePair> params;
        private boolean debug;
        private long timeout;
        /**
         * null here tells the NetConfig constructor to use the default engine.
         */
        private NetEngineType engineType = null;

        /**
         * 设置通用请求头，可选
         * @param headers 通用请求头
         * @return NetConfigBuilder
         */
        public NetConfigBuilder setHeaders(@Nullable List<Header> headers){
            this.headers = headers;
            return this;
        }

        /**
         * 开始构建NetConfig
         * @return NetConfig
         */
        public NetConfig build(){
            return new NetConfig(this);
        }

        /**
         * 设置通用请求参数，可选
         * @param params 通用请求参数
         * @return NetConfigBuilder
         */
        public NetConfigBuilder setParams(@Nullable List<NameValuePair> params){
            this.params = params;
            return this;
        }

        public NetConfigBuilder setEngineType(NetEngineType engineType){
            this.engineType = engineType;
            return this;
        }

        public NetConfigBuilder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }
    }

}
