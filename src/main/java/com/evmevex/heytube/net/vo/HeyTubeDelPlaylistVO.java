/*
 * Plain response holder for a deleted-playlist reply: string fields default to empty, COUNT to
 * "0", and DELLIST to an empty JSON array.
 */
package com.evmevex.heytube.net.vo;

import org.json.JSONArray;

public class HeyTubeDelPlaylistVO {
    public String MSG_ID     = "";
    public String DEL_VER    = "";
    public String RES_ID     = "";
    public String RES_CODE   = "";
    public String COUNT      = "0";
    public JSONArray DELLIST = new JSONArray();
}
