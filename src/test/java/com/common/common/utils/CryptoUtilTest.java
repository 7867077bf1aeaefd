/*
 * Checks CryptoUtil.decrypt against text sealed here the way a server reply is: CBC when an iv is
 * given and ECB when it is null. Any failed decryption must give back the input unchanged. It also
 * checks CryptoUtil2 on the request side: encrypt gives Base64 that differs from the input, and
 * sign is repeatable, changes with the content and is always 32 characters long.
 */
package com.common.common.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    /**
     * The UTF-8 bytes of the key are used directly as the AES key, so it must be 16, 24 or 32
     * bytes; it and the iv are both 16 bytes here, and CBC needs exactly that.
     */
    private static final String KEY = "DECRYPT_KEY_HERE";
    private static final String IV = "0000000000000000";

    // what the server sends: AES (CBC with iv, ECB without), PKCS5, Base64 text
    private static String serverEncrypt(String text, String key, String iv) throws Exception {
        // A null iv selects ECB, which takes no IvParameterSpec, so init is then called without
        // one.
        Cipher c = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
        SecretKeySpec k = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        if (iv == null) {
            c.init(Cipher.ENCRYPT_MODE, k);
        } else {
            c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void decryptsServerReplyWithCallersKeyAndIv() throws Exception {
        // The non-ASCII value checks that the UTF-8 round trip keeps multi-byte characters intact.
        String reply = "{\"code\":0,\"paramValueMap\":{\"k\":\"值\"}}";
        assertEquals(reply, CryptoUtil.decrypt(serverEncrypt(reply, KEY, IV), KEY, IV));
        // no iv: ECB, as HostConfigManager reads urlGroup.json
        assertEquals(reply, CryptoUtil.decrypt(serverEncrypt(reply, "dobestadssdatseb", null), "dobestadssdatseb", null));
    }

    // a failed decryption gives back the still-encrypted text (HostConfigManager.decryptConfig relies on it)
    @Test
    public void wrongKeyOrPlainTextIsReturnedUnchanged() throws Exception {
        String sealed = serverEncrypt("secret", KEY, IV);
        // Decrypting with a different key gives back the sealed text itself, not some other
        // output.
        assertEquals(sealed, CryptoUtil.decrypt(sealed, "ANOTHER_KEY_1234", IV));
        // Input that is not ciphertext at all also comes back as it was.
        assertEquals("not-encrypted{}", CryptoUtil.decrypt("not-encrypted{}", KEY, null));
    }

    @Test
    public void requestEncryptionIsBase64AndSignDependsOnContent() {
        String a = CryptoUtil2.encrypt("{\"a\":1}");
        assertNotEquals("{\"a\":1}", a);
        // Decoding throws if the output is not valid Base64, which would fail the test.
        Base64.getDecoder().decode(a);
        assertEquals(CryptoUtil2.sign("x"), CryptoUtil2.sign("x"));
        assertNotEquals(CryptoUtil2.sign("x"), CryptoUtil2.sign("y"));
        // The signature length stays at 32 whatever the input.
        assertEquals(32, CryptoUtil2.sign("x").length());
    }
}
