package com.evmevex.heytube.net;

import com.evmevex.heytube.common.AES256Cipher;
import com.evmevex.heytube.common.AESKeyAPI;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.ConnectInfo;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.net.vo.HeyTubeDelPlaylistVO;
import com.evmevex.heytube.net.vo.HeyTubePlaylistVO;
import com.evmevex.heytube.net.vo.HeyTubeUpdatePlaylistVO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method posts a JSON body encrypted with AESKeyAPI.getAES_KEY() to
 * REQ_SERVLET_URL_HEYTUBEENC, then decrypts the reply with the same cipher instance. The server
 * must encrypt its answer under the same key, or AES_Decode or the JSON parse will fail.
 */
public class ConnectEncHttpSevletClass {

	public ConnectEncHttpSevletClass(){
		
	}
	
	
	/**
	 * Returns a VO holding MSG_ID and PLAYLIST_VER as passed in. Missing response fields default
	 * to "" (RES_ID, RES_CODE), "0" (COUNT) or an empty PLAYLIST. Any network, decrypt or parse
	 * failure is logged and rethrown, so a partly filled VO never reaches the caller.
	 */
	public HeyTubePlaylistVO getHeyTubePlayList(String MSG_ID, String PLAYLIST_VER)
															throws Exception{

		HeyTubePlaylistVO vo = new HeyTubePlaylistVO();
		vo.MSG_ID = MSG_ID;
		vo.PLAYLIST_VER = PLAYLIST_VER;

		try{
			//2. Http POST RequestBody JSON Object
			HttpPost request = new HttpPost(ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC);

			// A new client is built per call, so the timeouts set below apply to this request
			// only.
			DefaultHttpClient httpclient = new DefaultHttpClient();
			//2-1. Http Version
			HttpParams httpParams = httpclient.getParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			//2-2. Connection Timeout and SO_Timeout Setting
			HttpConnectionParams.setConnectionTimeout(httpParams, ConnectInfo.CONNECTION_TIMEOUT_LONG);	//Connection Timeout Setting
			HttpConnectionParams.setSoTimeout(httpParams, ConnectInfo.CONNECTION_TIMEOUT_LONG);				//SO_Timeout Setting

			//2-3. HTTP REQUEST BODY JSON Object
			JSONObject jobjReqBody = new JSONObject();
			jobjReqBody.put("MSG_ID", vo.MSG_ID);
			jobjReqBody.put("PLAYLIST_VER", vo.PLAYLIST_VER);
			
			//2-4. Encoding JSON Request Body
			AES256Cipher cipher = new AES256Cipher(AESKeyAPI.getAES_KEY());
			// What goes on the wire is the cipher text of the JSON, not the JSON itself. The
			// server has to decrypt before it can read MSG_ID.
			String enReqBody = cipher.AES_Encode(jobjReqBody.toString());
			
			//2-1-1. Request String Entity Setting
			StringEntity	entityReqString = new StringEntity(enReqBody, "UTF-8");
			request.setEntity(entityReqString);

			//2-1-2. Http Header Content/Type, Date, Expire Setting
			try{
				request.addHeader("Content-Type", "application/json");		//Content-Type
				//Date Header Setting(GMT Time Standard)
				request.setHeader("Date", URLEncoder.encode(CommUtil.getHeaderGMTDate(), "UTF-8"));
				//Expires Header Setting(GMT Time Standard)
				request.setHeader("Expires", URLEncoder.encode(CommUtil.getHeaderGMTDate(), "UTF-8"));
			}
			catch(UnsupportedEncodingException uee){	}

			//2-5. Http Request Message to server / Receive data from server
			HttpResponse response = httpclient.execute(request);

			//2-6. Response Entity to JSON Object
			InputStreamReader r = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
			BufferedReader br = new BufferedReader(r);
			String s;
			StringBuilder sb = new StringBuilder();
			// readLine drops line endings and each line is re-joined with '\n'. The text handed to
			// AES_Decode therefore always ends in a newline: a body "abc" becomes "abc\n", and an
			// empty body gives "".
			while((s=br.readLine())!=null){
				sb.append(s);
				sb.append('\n');
			}

			//2-7. BufferedReader, InputStreamReader 자원 반납
			br.close();
			// br.close() already closes r, so this second close has no further effect.
			r.close();

			//2-8. Decoding JSON Response Body String
			String deResBody = cipher.AES_Decode(sb.toString());

			//2-9. Response Body to JSON Object
			JSONObject resjson = new JSONObject(deResBody);

			//3. Response JSON Object 안의 내용을 HeyTubePlaylistVO 에 값 셋팅
			try{
				// Each field sits in its own try, so one absent or wrongly typed key only defaults
				// that field and keeps the rest.
				vo.RES_ID = resjson.getString("RES_ID");
			}
			catch(Exception e){
				vo.RES_ID = "";
			}
			try{
				vo.RES_CODE = resjson.getString("RES_CODE");
			}
			catch(Exception e){
				vo.RES_CODE = "";
			}
			try{
				// COUNT stays a string. The "0" default lets callers parse it as a number without
				// a null check.
				vo.COUNT = resjson.getString("COUNT");
			}
			catch(Exception e){
				vo.COUNT = "0";
			}
			try{
				vo.PLAYLIST = resjson.getJSONArray("PLAYLIST");
			}
			catch(Exception e){
				// An empty array lets callers loop over PLAYLIST without checking for null.
				vo.PLAYLIST = new JSONArray();
			}
			//3-1. 서버통신을 통한 JSON Object 수신 완료 확인을 위한 콘솔 출력부분
			DebugPrint.debugLog("HEYTUBE", "JSON Object : "+resjson.toString(), DebugPrint.LOG_INFO);
		}
		catch(Exception e){
			// Rethrowing after the log means the caller sees the exception, never the VO.
			DebugPrint.ExceptionLog("HEYTUBE",e);
			throw e;
		}

		return vo;
	}

	/**
	 * Same flow as getHeyTubePlayList, keyed by DEL_VER. The reply list is read from DELLIST;
	 * absent fields default the same way.
	 */
	public HeyTubeDelPlaylistVO getHeyTubeDelPlayList(String MSG_ID, String DEL_VER)
															throws Exception{

		HeyTubeDelPlaylistVO vo = new HeyTubeDelPlaylistVO();
		vo.MSG_ID = MSG_ID;
		vo.DEL_VER = DEL_VER;

		try{
			//2. Http POST RequestBody JSON Object
			HttpPost request = new HttpPost(ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC);

			DefaultHttpClient httpclient = new DefaultHttpClient();
			//2-1. Http Version
			HttpParams httpParams = httpclient.getParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			//2-2. Connection Timeout and SO_Timeout Setting
			HttpConnectionParams.setConnectionTimeout(httpParams, ConnectInfo.CONNECTION_TIMEOUT_LONG);	//Connection Timeout Setting
			HttpConnectionParams.setSoTimeout(httpParams, ConnectInfo.SO_TIMEOUT_LONG);				//SO_Timeout Setting

			//2-3. HTTP REQUEST BODY JSON Object
			JSONObject jobjReqBody = new JSONObject();
			jobjReqBody.put("MSG_ID", vo.MSG_ID);
			jobjReqBody.put("DEL_VER", vo.DEL_VER);
			
			//2-4. Encoding JSON Request Body
			AES256Cipher cipher = new AES256Cipher(AESKeyAPI.getAES_KEY());
			String enReqBody = cipher.AES_Encode(jobjReqBody.toString());
			
			//2-1-1. Request String Entity Setting
			StringEntity	entityReqString = new StringEntity(enReqBody, "UTF-8");
			request.setEntity(entityReqString);

			//2-1-2. Http Header Content/Type, Date, Expire Setting
			request.addHeader("Content-Type", "application/json");	//Content-Type
			//Date Header Setting(GMT Time Standard)
			request.setHeader("Date", CommUtil.getHeaderGMTDate());
			//Expires Header Setting(GMT Time Standard)
			request.setHeader("Expires", CommUtil.getHeaderGMTDate());
			

			//2-5. Http Request Message to server / Receive data from server
			HttpResponse response = httpclient.execute(request);

			//2-6. Response Entity to JSON Object
			InputStreamReader r = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
			BufferedReader br = new BufferedReader(r);
			String s;
			StringBuilder sb = new StringBuilder();
			while((s=br.readLine())!=null){
				sb.append(s);
				sb.append('\n');
			}

			//2-7. BufferedReader, InputStreamReader 자원 반납
			br.close();
			r.close();

			//2-8. Decoding JSON Response Body String
			String deResBody = cipher.AES_Decode(sb.toString());

			//2-9. Response Body to JSON Object
			JSONObject resjson = new JSONObject(deResBody);

			//3. Response JSON Object 안의 내용을 HeyTubeDelPlaylistVO 에 값 셋팅
			try{
				vo.RES_ID = resjson.getString("RES_ID");
			}
			catch(Exception e){
				vo.RES_ID = "";
			}
			try{
				vo.RES_CODE = resjson.getString("RES_CODE");
			}
			catch(Exception e){
				vo.RES_CODE = "";
			}
			try{
				vo.COUNT = resjson.getString("COUNT");
			}
			catch(Exception e){
				vo.COUNT = "0";
			}
			try{
				// The array key here is DELLIST, not PLAYLIST.
				vo.DELLIST = resjson.getJSONArray("DELLIST");
			}
			catch(Exception e){
				vo.DELLIST = new JSONArray();
			}
			//3-1. 서버통신을 통한 JSON Object 수신 완료 확인을 위한 콘솔 출력부분
			DebugPrint.debugLog("HEYTUBE", "JSON Object : "+resjson.toString(), DebugPrint.LOG_INFO);
		}
		catch(Exception e){
			DebugPrint.ExceptionLog("HEYTUBE",e);
			throw e;
		}

		return vo;
	}

	/**
	 * Same flow, sending UPDATE_DT. The reply list is read from PLAYLIST, as in
	 * getHeyTubePlayList.
	 */
	public HeyTubeUpdatePlaylistVO getHeyTubeUpdatePlayList(String MSG_ID, String UPDATE_DT)
															throws Exception{

		HeyTubeUpdatePlaylistVO vo = new HeyTubeUpdatePlaylistVO();
		vo.MSG_ID = MSG_ID;
		vo.UPDATE_DT = UPDATE_DT;

		try{
			//2. Http POST RequestBody JSON Object
			HttpPost request = new HttpPost(ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC);

			DefaultHttpClient httpclient = new DefaultHttpClient();
			//2-1. Http Version
			HttpParams httpParams = httpclient.getParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			//2-2. Connection Timeout and SO_Timeout Setting
			HttpConnectionParams.setConnectionTimeout(httpParams, ConnectInfo.CONNECTION_TIMEOUT_LONG);	//Connection Timeout Setting
			HttpConnectionParams.setSoTimeout(httpParams, ConnectInfo.SO_TIMEOUT_LONG);				//SO_Timeout Setting

			//2-3. HTTP REQUEST BODY JSON Object
			JSONObject jobjReqBody = new JSONObject();
			jobjReqBody.put("MSG_ID", vo.MSG_ID);
			jobjReqBody.put("UPDATE_DT", vo.UPDATE_DT);
			
			//2-4. Encoding JSON Request Body
			AES256Cipher cipher = new AES256Cipher(AESKeyAPI.getAES_KEY());
			String enReqBody = cipher.AES_Encode(jobjReqBody.toString());
			
			//2-1-1. Request String Entity Setting
			StringEntity	entityReqString = new StringEntity(enReqBody, "UTF-8");
			request.setEntity(entityReqString);

			//2-1-2. Http Header Content/Type, Date, Expire Setting
			request.addHeader("Content-Type", "application/json");	//Content-Type
			//Date Header Setting(GMT Time Standard)
			request.setHeader("Date", CommUtil.getHeaderGMTDate());
			//Expires Header Setting(GMT Time Standard)
			request.setHeader("Expires", CommUtil.getHeaderGMTDate());
			

			//2-5. Http Request Message to server / Receive data from server
			HttpResponse response = httpclient.execute(request);

			//2-6. Response Entity to JSON Object
			InputStreamReader r = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
			BufferedReader br = new BufferedReader(r);
			String s;
			StringBuilder sb = new StringBuilder();
			while((s=br.readLine())!=null){
				sb.append(s);
				sb.append('\n');
			}

			//2-7. BufferedReader, InputStreamReader 자원 반납
			br.close();
			r.close();

			//2-8. Decoding JSON Response Body String
			String deResBody = cipher.AES_Decode(sb.toString());

			//2-9. Response Body to JSON Object
			JSONObject resjson = new JSONObject(deResBody);

			//3. Response JSON Object 안의 내용을 HeyTubeUpdatePlaylistVO 에 값 셋팅
			try{
				vo.RES_ID = resjson.getString("RES_ID");
			}
			catch(Exception e){
				vo.RES_ID = "";
			}
			try{
				vo.RES_CODE = resjson.getString("RES_CODE");
			}
			catch(Exception e){
				vo.RES_CODE = "";
			}
			try{
				vo.COUNT = resjson.getString("COUNT");
			}
			catch(Exception e){
				vo.COUNT = "0";
			}
			try{
				vo.PLAYLIST = resjson.getJSONArray("PLAYLIST");
			}
			catch(Exception e){
				vo.PLAYLIST = new JSONArray();
			}
			//3-1. 서버통신을 통한 JSON Object 수신 완료 확인을 위한 콘솔 출력부분
			DebugPrint.debugLog("HEYTUBE", "JSON Object : "+resjson.toString(), DebugPrint.LOG_INFO);
		}
		catch(Exception e){
			DebugPrint.ExceptionLog("HEYTUBE",e);
			throw e;
		}

		return vo;
	}
}
