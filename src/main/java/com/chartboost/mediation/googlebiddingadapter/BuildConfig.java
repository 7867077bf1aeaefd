package com.chartboost.mediation.googlebiddingadapter;

/**
 * The Google Bidding Adapter's build configuration.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.chartboost.mediation.googlebiddingadapter";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FLAVOR = "remote";
    public static final String BUILD_TYPE = "release";
    public static final String CHARTBOOST_MEDIATION_GOOGLE_BIDDING_ADAPTER_VERSION = "4.22.1.0.0";
}
