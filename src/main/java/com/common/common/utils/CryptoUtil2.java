/*
 * Encrypts outgoing payloads and signs them with the same fixed key. encrypt uses
 * CryptoUtil.cipher with both KEY and IV, so it always takes the CBC branch, and Base64-encodes
 * the result. sign hashes the payload with the key appended. Both wrap checked crypto exceptions
 * in IllegalStateException, so callers need no try/catch.
 */
package com.common.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;

/**
 * 上报与请求数据加密（ENCODE_DATA）和签名（sign）：AES/CBC/PKCS5，Base64文本；签名为MD5(明文+密钥)的十六进制
 */
public class CryptoUtil2 {
    // 请求加密密钥与iv（与服务端约定的值，此处为占位值）
    private static final String KEY = "REQUEST_KEY_HERE";
    private static final String IV = "0000000000000000";

    /** 加密，失败时抛出IllegalStateException */
    public static String encrypt(String data) {
        try {
            Cipher cipher = CryptoUtil.cipher(Cipher.ENCRYPT_MODE, KEY, IV);
            // Mirrors CryptoUtil.decrypt: passing the same KEY and IV there recovers the text,
            // since both use NO_WRAP Base64.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed: " + e.getMessage(), e);
        }
    }

    /** 签名 */
    public static String sign(String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The key is appended after the data before hashing, and the other side must join them
            // in the same order.
            byte[] digest = md5.digest((data + KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, including negative bytes (-1 gives
                // "ff"), so the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("sign failed: " + e.getMessage(), e);
        }
    }
}
