package com.common.route.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import route.registry.provider.ProviderVersionSource;

/**
 * init takes a Context; connectBluetooth takes a position index, and the list it refers to must
 * match the devices found by scanDevices.
 */
public interface BlueToothProvider extends  ProviderVersionSource {

    void init(Context context);
    /**
     * 初始化Api
     */
    void createBluetoothConnect();

    /**
     *
     * 搜寻外设
     */
    void scanDevices();

    /**
     * 连接设备
     * @param pos 要连接的设备
     * @return 状态
     */
    boolean connectBluetooth(int pos);
    /**
     * 主动发送消息
     * @param data 要发送的消息
     * @return 是否发送成功
     */
    boolean sendMessage(byte[] data);

    /**
     * 断开连接，释放资源
     */
    void disconnect();
    /**
     * 获取消息
     * @param subPack 分包数量
     * @return messages
     */
    byte[] getMessage(int subPack);
    /**
     * 设备转换为jsonString
     * @param bluetoothDevices
     * @return
     */
    String getDeviceListToJsonString(List<BluetoothDevice> bluetoothDevices);

    /**
     * Forwarded activity result, per its parameters from the host activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onDestroy();

    /**
     * Name kept as spelled, because implementations override it by this exact name.
     */
    void scanDevicesCancle();

    /**
     * 获取已连接的设备
     */
    String getConnectionDevices();

    /**
     * Returns the name as a String.
     */
    String getBluetoothName();
    /**
     * @return 获取版本
     */
    String getProviderVersion();

    /**
     * Shows a toast message through the given Context.
     */
    void showToast(Context mContext,String msg);
}
