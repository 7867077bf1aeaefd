/*
 * Reports script error messages to the crash manager at most once per process. Each non-empty
 * message is hashed with MD5, and the hex digest is kept in a static set. A repeated text is
 * logged at debug level and dropped. A new message is logged and posted wrapped in a Throwable,
 * and if that path throws, the exception itself is posted instead.
 */
package com.utils;

import android.text.TextUtils;
import android.util.Log;

import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class BuglyExceptionHandler {
    private static final String TAG = "BuglyExceptionHandler";
    private static Set<String> msgMd5HashSet = new HashSet<String>();
    public static void postJSException(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            String msgMd5 = stringToMD5(msg);
            if (msgMd5HashSet.contains(msgMd5)) {
                Log.d(TAG, "该错误信息本次启动已发送过，不再重复发送！");
                return;
            }
            // The digest is recorded before posting, so a later failure still counts the message
            // as sent.
            msgMd5HashSet.add(msgMd5);


            Log.e("jsruntime", msg);

            ManagerClient.getManager(BuglyManager.class).postCatchedException(new Throwable(msg));
        } catch (Exception e) {
            ManagerClient.getManager(BuglyManager.class).postCatchedException(e);
        }
    }

    /**
     * 计算字符串的md5值
     */
    private static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有这个md5算法！");
        }
        if (secretBytes == null) {
            return "";
        }
        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
        for (byte secretByte : secretBytes) {
            // Each byte is masked to 0–255 and written as two uppercase hex digits, so the 16-byte
            // digest gives a 32-character key.
            md5code.append(String.format("%02X", new Integer(secretByte & 0xff)));
        }
        return md5code.toString();
    }

}
