/*
 * Launch screen: at start it pulls four strings from a native library into the shared holders
 * AESKeyAPI, CommDefine and YouTubeAPI, shows a progress dialog, and 800 ms later runs
 * splashhandler on the main thread. That runnable copies the bundled database from assets on the
 * first launch only, which the "checkFirst" preference tracks. It then starts MainActivity,
 * dismisses the dialog and finishes itself. getLogoImageYouTube fetches image bytes over the
 * network, and saveThumbImageTubeData stores bytes as a row's thumbnail through TbAndrTubeDataDAO.
 */
package com.evmevex.heytube;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import com.evmevex.heytube.common.AESKeyAPI;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommTubeData;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.ScreenLoadProgressDialog;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class SplashActivity extends Activity {
    private ScreenLoadProgressDialog
            progressDialog = null;
    static {
        // The library loads when the class is first initialized, before any native method below
        // can run; if it cannot be loaded, the error propagates out of class initialization and is
        // not caught here.
        System.loadLibrary("keys");
    }

    public native String getNativeKeyForEncData();
    public native String getNativeKeyForEncVideoID();
    public native String getNativeKeyForEncNetwork();
    public native String getNativeGoogleAPIKey();
    @Override
    public void onBackPressed(){
        // 스플래시 화면에서는 뒤로가기를 무시한다
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        try {
            // These assignments must happen before the player screen exists, because
            // YoutubePlayerActivity reads the API key from YouTubeAPI when it is constructed; if
            // one native call throws, the remaining assignments are skipped and only a log entry
            // is written.
            AESKeyAPI.setNativeAES_KEY(getNativeKeyForEncNetwork());
            CommDefine.AES256_SECRET_KEY_DATA_SECURITY = getNativeKeyForEncData();
            CommDefine.AES256_SECRET_KEY_VIDEOID_SECURITY = getNativeKeyForEncVideoID();
            CommDefine.AES256_SECRET_KEY_GOOGLE_API_KEY = getNativeGoogleAPIKey();

            YouTubeAPI.setApiKey(CommDefine.AES256_SECRET_KEY_GOOGLE_API_KEY);
        } catch(Exception e){
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        try {
            // A failure to show the dialog is swallowed, which leaves progressDialog null.
            progressDialog = ScreenLoadProgressDialog.show(this, false, R.drawable.com_screen_progressbar_custom_style, "BOTTOM");
        }catch(Exception e){}


        try {
            // 0.8초후 핸들러 실행~
            new Handler().postDelayed(new splashhandler(), 800);
        }catch(Exception e){}
    }

    /**
     * Reads the whole response body one byte at a time through a buffered stream into a
     * ByteArrayBuffer that starts at 500 bytes and grows as needed; any failure (bad URL,
     * connection or read error) is logged and null is returned.
     */
    private byte[] getLogoImageYouTube(String fileUrl) {

        URL myFileUrl =null;
        byte[] buffer = null;

        try {
            myFileUrl= new URL(fileUrl);
            InputStream is = myFileUrl.openConnection().getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(500);

            int current = 0;
            while((current = bis.read()) != -1){
                baf.append((byte)current);
            }

            buffer = baf.toByteArray();
        } catch(Exception e){
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
        return buffer;
    }
    /**
     * Opens a writable database, updates the thumbnail of the row matched by pk_id and pk_videoID,
     * then closes the DAO and after it the raw database; any exception is only logged, so callers
     * get no signal of failure.
     */
    public void saveThumbImageTubeData(String pk_id, String pk_videoID, byte[] byteThumbNail){
        try {
            ControlDAO controlDAO = new ControlDAO(this, ControlDAO.DB_WRITABLE_MODE);
            SQLiteDatabase mdb =  controlDAO.getDBInstance();
            TbAndrTubeDataDAO tbAndrTubeDataDAO = new TbAndrTubeDataDAO(mdb);

            tbAndrTubeDataDAO.updateThumbImageTubeData(pk_id,pk_videoID,byteThumbNail);
            controlDAO.close();

            if(mdb!=null){ mdb.close(); }
        }catch(Exception e){
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }
    /**
     * Posted through a Handler created in onCreate, so it runs on the main thread and the database
     * work below runs on the UI thread.
     */
    private class splashhandler implements Runnable {
        public void run() {

            try {

                if (CommDefine.DEBUG_FLG) {
                    CommUtil.showToastShort(SplashActivity.this, "Welcome DEBUG Mode");
                }

                //앱 실행시 db 생성 관련 체크용
                CommTubeData commTubeData = new CommTubeData(SplashActivity.this);
                SharedPreferences pref = getSharedPreferences("checkFirst", MODE_PRIVATE);
                // The flag is committed only after the asset copy. A copy that throws is therefore
                // retried on the next launch.
                if (!pref.getBoolean("checkFirst", false)) {
                    commTubeData.initFromAssetDatabase();
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("checkFirst", true);
                    editor.commit();
                    if (CommDefine.DEBUG_FLG) {
                        CommUtil.showToastShort(SplashActivity.this, "#####SplashActivity : commTubeData.initFromAssetDatabase()");
                    }
                }
            } catch (Exception e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            }
            try {
                // MainActivity starts even when the database work above failed.
                Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
            try {
                // Dismissing before finish() keeps the dialog from outliving the activity's
                // window; the null check covers a failed show() in onCreate.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }catch(Exception e){}
            finish();
        }
    }
}
