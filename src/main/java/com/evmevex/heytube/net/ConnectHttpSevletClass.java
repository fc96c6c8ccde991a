package com.evmevex.heytube.net;

import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.ConnectInfo;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.net.vo.HeyTubeVersionInfoVO;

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
import org.json.JSONObject;

/**
 * Plain counterpart of ConnectEncHttpSevletClass. The body is sent and read as JSON text to
 * REQ_SERVLET_URL_HEYTUBE, with no cipher.
 */
public class ConnectHttpSevletClass {

	public ConnectHttpSevletClass(){
		
	}
	
	/**
	 * Reads the status fields into the VO; each absent or non-string field becomes "".
	 * PLAYLIST_VER, DEL_VER and UPDATE_DT carry the same names as the inputs of the encrypted
	 * calls. Failures are logged and rethrown.
	 */
	public HeyTubeVersionInfoVO getAppStatus(String MSG_ID)
															throws Exception{

		HeyTubeVersionInfoVO vo = new HeyTubeVersionInfoVO();
		vo.MSG_ID = MSG_ID;

		try{
			//2. Http POST RequestBody JSON Object
			HttpPost request = new HttpPost(ConnectInfo.REQ_SERVLET_URL_HEYTUBE);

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
			//2-1-1. Request String Entity Setting
			StringEntity	entityReqString = new StringEntity(jobjReqBody.toString(), "UTF-8");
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
			while((s=br.readLine())!=null){
				sb.append(s);
				// The trailing '\n' added per line is whitespace to the JSON parser, so it does
				// not affect parsing.
				sb.append('\n');
			}

			//2-7. BufferedReader, InputStreamReader 자원 반납
			br.close();
			r.close();

			//2-8. Response Body to JSON Object
			JSONObject resjson = new JSONObject(sb.toString());

			//3. Response JSON Object 안의 내용을 HeyTubeVersionInfoVO 에 값 셋팅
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
				vo.APP_VER = resjson.getString("APP_VER");
			}
			catch(Exception e){
				vo.APP_VER = "";
			}
			try{
				vo.PLAYLIST_VER = resjson.getString("PLAYLIST_VER");
			}
			catch(Exception e){
				vo.PLAYLIST_VER = "";
			}
			try{
				vo.DEL_VER = resjson.getString("DEL_VER");
			}
			catch(Exception e){
				vo.DEL_VER = "";
			}
			try{
				vo.UPDATE_DT = resjson.getString("UPDATE_DT");
			}
			catch(Exception e){
				vo.UPDATE_DT = "";
			}
			try{
				vo.API_KEY = resjson.getString("API_KEY");
			}
			catch(Exception e){
				vo.API_KEY = "";
			}
			try{
				vo.AD_FLG = resjson.getString("AD_FLG");
			}
			catch(Exception e){
				vo.AD_FLG = "";
			}
			
			try{
				// ENC_KEY is read like the other fields and becomes "" when absent.
				vo.ENC_KEY = resjson.getString("ENC_KEY");
			}
			catch(Exception e){
				vo.ENC_KEY = "";
			}
			
			//3-1. 서버통신을 통한 JSON Object 수신 완료 확인을 위한 콘솔 출력부분
			//Keys are already stored in the VO; keep them out of the log
			resjson.remove("API_KEY");
			resjson.remove("ENC_KEY");
			// The removals come after every VO field is read, and resjson is not used after this
			// line. Moving them earlier would blank API_KEY and ENC_KEY in the VO.
			DebugPrint.debugLog("HEYTUBE", "JSON Object : "+resjson.toString(), DebugPrint.LOG_INFO);
		}
		catch(Exception e){
			DebugPrint.ExceptionLog("HEYTUBE",e);
			throw e;
		}

		return vo;
	}
}
