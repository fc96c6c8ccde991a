/*
 * Plain response holder for a version-info reply. Every field is a public string that starts
 * empty, so an unset field reads as "" rather than null.
 */
package com.evmevex.heytube.net.vo;

public class HeyTubeVersionInfoVO {
    public String MSG_ID      = "";
    public String RES_ID      = "";
    public String RES_CODE    = "";
    public String APP_VER     = "";
    public String PLAYLIST_VER = "";
    public String DEL_VER     = "";
    public String UPDATE_DT   = "";
    public String API_KEY     = "";
    public String AD_FLG      = "";
    public String ENC_KEY     = "";
}
