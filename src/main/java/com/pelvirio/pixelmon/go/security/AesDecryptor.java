/*
 * Decrypts Base64-encoded AES ciphertext into bytes or a UTF-8 string, using the key string's
 * bytes in the platform default charset directly as the AES key.
 */
package com.pelvirio.pixelmon.go.security;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private byte[] keyBytes = null;

    public AesDecryptor(final String key) throws IllegalArgumentException {
        this.keyBytes = key.getBytes();
    }

    protected byte[] decryptBytes(String pEncryptedString) {

        try {
            // A fresh cipher is built on each call. A key that is not 16, 24 or 32 bytes, bad
            // Base64 or ciphertext the cipher rejects makes the call print the error and return
            // null.
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] encryptedBytes = Base64.decode(pEncryptedString.getBytes(), Base64.DEFAULT);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String decryptString(String pEncryptedString) {
        // A null from decryptBytes makes this throw NullPointerException.
        return new String(decryptBytes(pEncryptedString), Charset.forName("UTF-8"));
    }
}
