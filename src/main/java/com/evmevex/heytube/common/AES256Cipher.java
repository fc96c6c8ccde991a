package com.evmevex.heytube.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS5 padding. The key bytes are the key string's UTF-8 bytes (32 of
 * them), the IV its first 16; the cipher text travels as Base64 text. A key of the wrong length
 * fails at the first encode or decode, not here.
 */
public class AES256Cipher {
    private final String key;

    public AES256Cipher(String key) {
        this.key = key;
    }

    private Cipher cipher(int mode) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes, 0, 16));
        return c;
    }

    public String AES_Encode(String str) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String AES_Decode(String str) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(str, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
