/*
 * Static facade for the Bluetooth module: each call looks up the BlueToothProvider in
 * RouteRegistry and forwards to it. If no provider is registered, void calls do nothing, boolean
 * calls return false, getMessage returns an empty array and string calls return an empty string.
 * Several methods have different names on the provider side, for example stopScan calls
 * scanDevicesCancle and release calls onDestroy.
 */
package com.common.common.helper;

import android.content.Context;
import android.content.Intent;

import com.common.route.bluetooth.BlueToothProvider;

import route.registry.RouteRegistry;

/**
 * 蓝牙调用类：转发给路由中注册的 BlueToothProvider，未注册时不做处理并返回默认值
 */
public class BluetoothHelper {

    private static BlueToothProvider getProvider() {
        // Looked up on every call, so nothing stays cached after release.
        return RouteRegistry.getInstance().getSingleProvider(BlueToothProvider.class);
    }

    public static void init(Context context) {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            provider.init(context);
        }
    }

    public static void createConnect() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            // Forwards to createBluetoothConnect; nothing happens here without a provider.
            provider.createBluetoothConnect();
        }
    }

    public static void startScan() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            provider.scanDevices();
        }
    }

    public static void stopScan() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            provider.scanDevicesCancle();
        }
    }

    public static boolean connect(int pos) {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            // pos is passed straight to the provider and is not range-checked here; false without
            // a provider.
            return provider.connectBluetooth(pos);
        }
        return false;
    }

    public static boolean sendMessage(byte[] data) {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            // The byte array is handed over as-is; false without a provider, so a send to a
            // missing module reads as failed.
            return provider.sendMessage(data);
        }
        return false;
    }

    public static void disconnect() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            provider.disconnect();
        }
    }

    public static byte[] getMessage(int subPack) {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            return provider.getMessage(subPack);
        }
        // A zero-length array, never null, so callers can read its length without a null check.
        return new byte[0];
    }

    public static String getConnectedDevices() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            return provider.getConnectionDevices();
        }
        // Empty string when no provider exists; the format of a provider's answer is not defined
        // here.
        return "";
    }

    public static String getName() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            return provider.getBluetoothName();
        }
        return "";
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void release() {
        BlueToothProvider provider = getProvider();
        if (provider != null) {
            // release maps to the provider's onDestroy.
            provider.onDestroy();
        }
    }
}
