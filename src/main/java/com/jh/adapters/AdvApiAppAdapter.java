/*
 * Declares an adapter that only adds a log tag to BaseAdsSdkAdapter.
 */
package com.jh.adapters;

public class AdvApiAppAdapter extends BaseAdsSdkAdapter {

    private static String TAG = "AdvApiApp";

}
