package com.evmevex.heytube.common;

/**
 *****************************************************************************
 * @file : YouTubeAPI.java
 * @description :
 * [ YOUTUBE API CLASS ]
 * 1. YOUTUBE 사용할 API KEY 선언
 *****************************************************************************
 */
public class YouTubeAPI {

    /**
     * Holds no key until setApiKey is called; the value is shared across the whole process.
     */
    private static String API_KEY = "";
    
    public YouTubeAPI() { }

    public static void setApiKey( String APIKEY ) {
    
        // Overwrites any earlier key without checks.
        API_KEY = APIKEY;
    }

    public static String getApiKey( ) {
    
        return API_KEY;
    }
}
