/*
 * Exposes one shared constant naming the network engine type, fixed to VOLLEY.
 */
package com.common.net.common;

public class NetConfig {
    public static final NetEngineType defaultEngine = NetEngineType.VOLLEY;

}
