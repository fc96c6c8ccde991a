/*
 * Holds connection settings and protocol identifiers for the server calls: timeouts in
 * milliseconds, server address parts, request message IDs with matching response IDs, and result
 * codes. The two servlet URLs are built once by the static initializer when the class is first
 * loaded. CommDefine.DEBUG_FLG picks the test server IP or the public domain. Both branches use
 * port 8080 and the same context path, and the two URLs differ only in the final servlet name.
 */
package com.evmevex.heytube.common;

/**
*****************************************************************************
* @file        : ConnectInfo.java
* @description : 접속정보관련 변수 정의
*****************************************************************************
*/
public class ConnectInfo {
         
    // 접속타임아웃
    public static int CONNECTION_TIMEOUT_SHORT  = 3000;
    /**
     * Connect timeouts of 3, 5 and 10 seconds; they are not final, so any code can change them at
     * runtime and every later reader sees the new value.
     */
    public static int CONNECTION_TIMEOUT_MIDDLE = 5000;
    public static int CONNECTION_TIMEOUT_LONG   = 10000;

    // 데이터 Read 타임아웃
    public static int SO_TIMEOUT_SHORT          = 3000;
    /**
     * Read timeouts use the same 3, 5 and 10 second steps as the connect timeouts.
     */
    public static int SO_TIMEOUT_MIDDLE         = 5000;
    public static int SO_TIMEOUT_LONG           = 10000;

    public static final String SERVER_PORT               = "8080";
    public static final String HEYTUBE_SERVER_DOMAIN     = "www.tubeserver.example";

    /**
     * Empty only until the static block runs, which happens before any other code can read these
     * fields.
     */
    public static String REQ_SERVLET_URL_HEYTUBE        = "";
    public static String REQ_SERVLET_URL_HEYTUBEENC     = "";

    /**
     * Each GetX message ID is answered by the ResX response ID with the same suffix below.
     */
    public static final String MSGID_GETAPPSTATUS = "GetAppStatus";  // 앱 Status

    public static final String MSGID_GETHEYTUBEPLAYLIST = "GetHeyTubePlayList";
    public static final String MSGID_GETHEYTUBEUPDATEPLAYLIST = "GetHeyTubeUpdatePlayList";
    public static final String MSGID_GETHEYTUBEDELPLAYLIST = "GetHeyTubeDelPlayList";

    public static final String RESID_RESAPPSTATUS = "ResAppStatus";  // 앱 Status

    public static final String RESID_RESHEYTUBEPLAYLIST = "ResHeyTubePlayList";
    public static final String RESID_RESHEYTUBEUPDATEPLAYLIST = "ResHeyTubeUpdatePlayList";
    public static final String RESID_RESHEYTUBEDELPLAYLIST = "ResHeyTubeDelPlayList";

    /**
     * Codes come in pairs sharing a number, one S code and one E code for each of the four groups.
     */
    public static final String RET_CODE_S1001 = "S1001"; // 정상처리
    public static final String RET_CODE_E1001 = "E1001"; // 실패처리
    public static final String RET_CODE_S2001 = "S2001"; // 정상처리
    public static final String RET_CODE_E2001 = "E2001"; // 실패처리
    public static final String RET_CODE_S3001 = "S3001"; // 정상처리
    public static final String RET_CODE_E3001 = "E3001"; // 실패처리
    public static final String RET_CODE_S4001 = "S4001"; // 정상처리
    public static final String RET_CODE_E4001 = "E4001"; // 실패처리

    public static final String TEST_SERVER_IP     = "192.168.0.2";
    public static final String TEST_SERVER_PORT   = "8080";
    public static final String HEYTUBE_CONTEXT    = "/HeyTubeServer";
    
    static {

        // #DEBUG - TEST SERVER
        if (CommDefine.DEBUG_FLG) {

            REQ_SERVLET_URL_HEYTUBE = "http://" + ConnectInfo.TEST_SERVER_IP + ":" + TEST_SERVER_PORT + HEYTUBE_CONTEXT + "/CallAndrServletHeyTube";
            REQ_SERVLET_URL_HEYTUBEENC = "http://" + ConnectInfo.TEST_SERVER_IP + ":" + TEST_SERVER_PORT + HEYTUBE_CONTEXT + "/CallAndrServletHeyTubeEnc";
        } else {

            REQ_SERVLET_URL_HEYTUBE = "http://" + ConnectInfo.HEYTUBE_SERVER_DOMAIN + ":" + ConnectInfo.SERVER_PORT + HEYTUBE_CONTEXT + "/CallAndrServletHeyTube";
            REQ_SERVLET_URL_HEYTUBEENC = "http://" + ConnectInfo.HEYTUBE_SERVER_DOMAIN + ":" + ConnectInfo.SERVER_PORT + HEYTUBE_CONTEXT + "/CallAndrServletHeyTubeEnc";
        }
    }
}
