/*
 * Loads the app's tube data at setup in one of two ways. initTubeJSONData reads the whole text
 * asset "tubedata.dat", parses it as one JSON array and hands it to the DAO's insertInitTubeData.
 * initFromAssetDatabase deletes any existing "tubedata.db", copies the asset "tubedatainit.mp3"
 * byte for byte into that database path, then stamps the copy with ControlDAO.DB_VERSION.
 * isCheckDB reports whether a database file exists at a fixed absolute path. The JSON loader logs
 * and swallows every exception, while a failed copy is logged and rethrown to the caller.
 */
package com.evmevex.heytube.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

/**
*****************************************************************************
* @file : CommTubeData.java
* @description :
* [ TUBE DATA 공통 API CLASS ]
* TUBE DATA JSON 데이터를 초기화 하는 작업을 한다.
*****************************************************************************
*/
public class CommTubeData {

	/**
	 * Set once by the constructor and used for asset access, deleteDatabase and getDatabasePath.
	 */
	private Context mContext;

	public CommTubeData(Context context) {
		mContext = context;
	}

	/**
	* @description : DB 데이터 초기화 작업을 한다.
	* @param : TbAndrTubeDataDAO
	* @return : void
	*/
	public void initTubeJSONData(TbAndrTubeDataDAO tbAndrTubeDataDAO) {

		// Declared outside the try so the finally block can close the asset stream whether
		// reading, parsing or the insert fails; it stays null if open itself throws.
		InputStream jstr = null;
		try {
			// 로컬 저장데이터를 읽어 온다.

			jstr = mContext.getAssets().open("tubedata.dat");

			InputStreamReader in = new InputStreamReader(jstr);
			BufferedReader buf = new BufferedReader(in);

			String line="";
			String params="";
			StringBuffer rec = new StringBuffer();

			// readLine drops line endings, so "\n" is added back; the joined text must begin with
			// a JSON array, otherwise JSONException is logged and the DAO is never called.
			while((line=buf.readLine()) !=null) {
				rec.append(line+"\n");
			}

			params = rec.toString();

			// DB Record 반영

			tbAndrTubeDataDAO.insertInitTubeData(new JSONArray(params));

		} catch (IOException ie) {
			DebugPrint.ExceptionLog("HEYTUBE", ie);
		} catch (JSONException je) {
			DebugPrint.ExceptionLog("HEYTUBE", je);
		} catch (Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		} finally {
			// A failing close is ignored so it cannot replace an exception already logged above.
			try { if (jstr != null) jstr.close(); } catch (IOException ie) { }
		}
	}


	/**
	* @description : Asset 에 저장된 Database를 반영한다.
	* @return : void
	* @throws Exception : the copy failed; it is logged and passed on to the caller.
	*/
	public void initFromAssetDatabase() throws Exception {
		// Delete Database
		if (mContext.deleteDatabase("tubedata.db")) {
			DebugPrint.debugConsolePrint("COMPLETE: DELETE DATABASE");
		}

        AssetManager assetmanager = mContext.getAssets();
        // Asset Database Open
        InputStream datainput= null;
        BufferedOutputStream buffdd = null;
        // The same file that deleteDatabase just removed, so the copy lands where
        // SQLiteDatabase.openDatabase below looks for it.
        String DBFILEPATH = mContext.getDatabasePath("tubedata.db").getPath();
        File desfile = new File(DBFILEPATH);
        try {
            datainput = assetmanager.open("tubedatainit.mp3");
            BufferedInputStream buffd = new BufferedInputStream(datainput);
            // After the delete the file is normally absent, and on a first run the databases
            // directory may not exist yet, so parents are created before the empty file.
            if(!desfile.exists()) {
                desfile.getParentFile().mkdirs();
                desfile.createNewFile();
            }
            buffdd = new BufferedOutputStream(new FileOutputStream(desfile));
            // Copies in 1024-byte chunks; read returns the bytes filled or -1 at end, and only
            // size bytes are written, so a short final chunk is not padded.
            byte[] datas = new byte[1024];
            int size = 0;
            while((size = buffd.read(datas,0,1024)) != -1) {
                buffdd.write(datas, 0, size);
            }
            buffdd.flush();
            buffdd.close();
            buffd.close();

        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
            // Rethrown after logging, so the version stamping below is skipped when the copy
            // fails.
            throw e;
        } finally {
            try { if (datainput != null) datainput.close(); } catch (IOException ie) { }
            try { if (buffdd != null) buffdd.close(); } catch (IOException ie) { }
        }

		// A failure while stamping is only logged, so the method still returns normally with the
		// copied file left at whatever version it carried.
		try {

            // Stamps the copied file with the helper's DB_VERSION.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DBFILEPATH, null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(ControlDAO.DB_VERSION);
            db.close();

        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
	}

    /**
     * 체크Database 생성여부
     * @return true : 있다. false : 없다.
     */
    public boolean isCheckDB() {

        boolean ret = false;

        try {
            // Returns true only when this exact path exists; any exception from the check yields
            // false.
            String filePath = "/data/data/com.evmevex.heytube/databases/tubedata.db";
            File file = new File(filePath);

            // check File
            if(file.exists()) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }

}
