/*
 * Describes the app section of a bidding request: a bundle plus two nested objects, Publisher and
 * Ext, that exist from construction and are filled through their getters rather than replaced.
 */
package com.jh.biddingkit.bksbean;

/**
 * BKS 请求的 app 部分
 */
public class BksAppBean {
    private String bundle;
    private Publisher publisher = new Publisher();
    private Ext ext = new Ext();

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public Ext getExt() {
        return ext;
    }

    public static class Publisher {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Field names mix snake_case and camelCase, and Gson writes them as declared, so sdk_key and
     * applicationKey keep these exact spellings as JSON keys.
     */
    public static class Ext {
        private int instanceId;
        private String sdk_key;
        private String placement_name;
        private String token;
        private String applicationKey;

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public void setSdk_key(String sdk_key) {
            this.sdk_key = sdk_key;
        }

        public void setPlacement_name(String placement_name) {
            this.placement_name = placement_name;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setApplicationKey(String applicationKey) {
            this.applicationKey = applicationKey;
        }
    }
}
