// Stand-in for the maker's native library bridge (JNI, a .so the app loads at start), which is not
// served. It loads no native code: jniCall returns its data unchanged (no native encoding) and
// sendDataByClient sends nothing over the network; it keeps what it was given so a run can read it back.
package com.common.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UserAppEnv {
    private static final UserAppEnv instance = new UserAppEnv();

    /** Data handed to sendDataByClient, as "host:port|protocol|data". */
    public static final List<String> sent = new ArrayList<>();

    public static UserAppEnv getAppEnv() {
        return instance;
    }

    /** Would load the native library; loads nothing. */
    public static void initStaticLibrary(Context context) {
    }

    /** Would call into the native library; returns data unchanged. */
    public String jniCall(String type, String data) {
        return data;
    }

    /** Would send data through the native client; records it and reports success. */
    public boolean sendDataByClient(String host, String port, String data, int protocol) {
        synchronized (sent) {
            sent.add(host + ":" + port + "|" + protocol + "|" + data);
        }
        return true;
    }
}
