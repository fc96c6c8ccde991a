package com.evmevex.heytube.common;

/**
 * AES256Cipher under a key the caller gives (the data-security key for the server's key fields).
 */
public class AES256CipherXOR extends AES256Cipher {
    public AES256CipherXOR(String key) {
        super(key);
    }
}
