package com.evmevex.heytube.common;

/**
 * AES256Cipher under the video-id key: the form in which video ids are stored.
 */
public class AES256CipherXOR2 extends AES256Cipher {
    public AES256CipherXOR2() {
        super(CommDefine.AES256_SECRET_KEY_VIDEOID_SECURITY);
    }
}
