package com.evmevex.heytube.common;

/**
 * Key of the encrypted server calls: the native key until the server issues one at GetAppStatus.
 */
public class AESKeyAPI {
    private static String NATIVE_AES_KEY = "";
    private static String AES_KEY = "";

    public static void setNativeAES_KEY(String key) {
        NATIVE_AES_KEY = key;
    }

    public static void setAES_KEY(String key) {
        AES_KEY = key;
    }

    public static String getAES_KEY() {
        return CommUtil.isNotNullBlank(AES_KEY) ? AES_KEY : NATIVE_AES_KEY;
    }
}
