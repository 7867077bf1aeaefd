/*
 * Decrypts Base64 ciphertext with a key and iv from the caller. decrypt wraps cipher(), which is
 * package-visible and is also used by CryptoUtil2 for encryption, and turns any failure into a log
 * entry plus the unchanged input.
 */
package com.common.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议数据解密：AES（给了iv用CBC，iv为空用ECB），PKCS5填充，密文为Base64文本；密钥与iv由调用方给出
 */
public class CryptoUtil {

    /** Base64文本解码为字节 */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * 解密Base64密文，失败时返回原文（仍是密文）
     */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.logError("CryptoUtil", "decrypt failed: " + e.getMessage());
            // On any failure, such as bad Base64, a wrong key or bad padding, the caller gets the
            // input string back unchanged, and only the log shows that decryption failed.
            return data;
        }
    }

    static Cipher cipher(int mode, String key, String iv) throws Exception {
        // The key bytes are the UTF-8 encoding of the string, so it must encode to 16, 24 or 32
        // bytes; any other length makes init throw.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher;
        // Only null selects ECB. Any non-null iv selects CBC and must be 16 bytes in UTF-8, or
        // init throws.
        if (iv == null) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, keySpec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher;
    }
}
