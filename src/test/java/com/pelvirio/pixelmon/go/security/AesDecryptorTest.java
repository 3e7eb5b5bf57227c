/*
 * Checks AesDecryptor against ciphertext made here with the JDK's default AES transformation and a
 * 16-byte key, encoded as standard Base64. The same key must give back the exact text, including a
 * non-ASCII character, and a different key must end in the exception the test declares.
 */
package com.pelvirio.pixelmon.go.security;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesDecryptorTest {
    /**
     * Sixteen UTF-8 bytes make an AES-128 key.
     */
    private static final String KEY = "0123456789abcdef";

    private static String encrypt(String plain) throws Exception {
        // Plain "AES" means the provider's default mode and padding, ECB with PKCS5 padding on the
        // JDK, which AesDecryptor must match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void decryptsWhatTheSameKeyEncrypted() throws Exception {
        // The é checks that UTF-8 survives both the encryption and the decryption.
        String text = "http://127.0.0.1:18080/config.json?é";
        assertEquals(text, new AesDecryptor(KEY).decryptString(encrypt(text)));
    }

    /** A wrong key fails in the cipher; decryptString then ends in a NullPointerException. */
    @Test(expected = NullPointerException.class)
    public void aWrongKeyEndsInNullPointerException() throws Exception {
        new AesDecryptor("fedcba9876543210").decryptString(encrypt("http://127.0.0.1:18080/config.json"));
    }
}
