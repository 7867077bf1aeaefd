/*
 * Bluetooth bridge that lists the adapter's paired devices and talks to one of them over an RFCOMM
 * serial socket. scanDevices must run before connectBluetooth, because connecting picks a device
 * by its index in that list. sendMessage and getMessage then use the single open socket until
 * disconnect or onDestroy closes it. I/O failures are logged and turned into false or empty
 * results instead of exceptions.
 */
package jnjs.provider;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.common.common.utils.LogUtil;
import com.common.route.bluetooth.BlueToothProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import route.registry.version.ProviderVersionHelper;

/**
 * 蓝牙：外设为系统蓝牙适配器已配对的设备，连接为到所选设备的 RFCOMM（串口）socket
 */
public class BlueToothProviderImpl implements BlueToothProvider {
    private static final String TAG = "COM-BlueToothProvider";
    /** 串口服务（SPP）的 UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** scanDevices 得到的设备，connectBluetooth 按位置取 */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    /** 当前连接，未连接为 null */
    private BluetoothSocket socket;

    @Override
    public void init(Context context) {
        LogUtil.d(TAG, "init");
    }

    @Override
    public void createBluetoothConnect() {
        LogUtil.d(TAG, "createBluetoothConnect");
    }

    @Override
    public void scanDevices() {
        // Cleared first so that indexes from an earlier scan do not survive. With no adapter the
        // list stays empty.
        devices.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        LogUtil.d(TAG, "scanDevices found:" + devices.size());
    }

    @Override
    public boolean connectBluetooth(int pos) {
        if (pos < 0 || pos >= devices.size()) {
            return false;
        }
        // Any earlier socket is closed before dialing, so at most one connection is held.
        disconnect();
        try {
            BluetoothSocket s = devices.get(pos).createRfcommSocketToServiceRecord(SPP_UUID);
            // connect blocks until the link is up or fails, so it should not run on the UI thread.
            s.connect();
            // Assigned only after a successful connect, so a failed attempt leaves socket null.
            socket = s;
            return true;
        } catch (IOException e) {
            LogUtil.d(TAG, "connectBluetooth failed: " + e);
            return false;
        }
    }

    @Override
    public boolean sendMessage(byte[] data) {
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            LogUtil.d(TAG, "sendMessage failed: " + e);
            return false;
        }
    }

    @Override
    public void disconnect() {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            LogUtil.d(TAG, "disconnect failed: " + e);
        }
        // Cleared even when close fails, so the next send reports not connected.
        socket = null;
    }

    /**
     * 读取已到达的数据，最多 subPack 字节，不等待
     */
    @Override
    public byte[] getMessage(int subPack) {
        if (socket == null) {
            return new byte[0];
        }
        try {
            InputStream in = socket.getInputStream();
            // available() counts only bytes readable without blocking. Asking for 1024 with 10
            // waiting reads 10, and with none waiting the buffer is empty and read returns 0.
            byte[] buf = new byte[Math.min(subPack, in.available())];
            int n = in.read(buf);
            // read returns -1 at end of stream, and clamping to 0 then gives an empty array.
            return Arrays.copyOf(buf, Math.max(n, 0));
        } catch (IOException e) {
            LogUtil.d(TAG, "getMessage failed: " + e);
            return new byte[0];
        }
    }

    @Override
    public String getDeviceListToJsonString(List<BluetoothDevice> bluetoothDevices) {
        JSONArray array = new JSONArray();
        try {
            // A JSON error stops the loop but keeps the entries already added.
            for (BluetoothDevice device : bluetoothDevices) {
                array.put(new JSONObject().put("name", device.getName()).put("address", device.getAddress()));
            }
        } catch (JSONException e) {
            LogUtil.d(TAG, "getDeviceListToJsonString failed: " + e);
        }
        return array.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        disconnect();
    }

    /**
     * 列表即已配对设备，没有进行中的搜寻可取消
     */
    @Override
    public void scanDevicesCancle() {
    }

    @Override
    public String getConnectionDevices() {
        // Reports the scanned list of paired devices, not only connected ones.
        return getDeviceListToJsonString(devices);
    }

    @Override
    public String getBluetoothName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? "" : adapter.getName();
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void showToast(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
