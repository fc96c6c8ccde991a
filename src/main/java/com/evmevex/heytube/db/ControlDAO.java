package com.evmevex.heytube.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evmevex.heytube.R;
import com.evmevex.heytube.common.DebugPrint;

import java.sql.SQLException;

/**
 *	휴튜브 디비관련 컨트롤 클래스
 */
public class ControlDAO extends SQLiteOpenHelper {
	
	public static final int DB_WRITABLE_MODE = 0; //디비 쓰기 모드
	public static final int DB_READABLE_MODE = 1; //디비 읽기 모드
	private static final String CLASS_NAME = "ControlDAO";
	//디비 관련 변수 설명.
	public static final String DB_PATH = "/data/data/com.evmevex.heytube/databases/";  //db경로
	public static final String DB_NAME = "tubedata.db"; //이름
	public static final int DB_VERSION = 1;    //버전
	
	//테이블
	public static final String TABLE_T_TUBE_STATUS = "TB_ANDR_TUBE_STATUS"; //TB_ANDR_TUBE_STATUS 테이블
	public static final String TABLE_T_TUBE_DATA = "TB_ANDR_TUBE_DATA";     //TB_ANDR_TUBE_DATA	테이블
	public static final String TABLE_T_TUBE_ETC = "TB_ANDR_TUBE_ETC";      //TB_ANDR_TUBE_ETC 테이블
	private SQLiteDatabase _db;
	private final Context _context;
	private final Resources _res;
	
	/**
	 * [생성자]
	 * 다른 클래스 또는 컴포넌트에서 이 DAO를 생성할 때는 생성자를 명시하여 한다.
	 * @param context
	 * @param dbMode : DB OPEN시 READ/WRITE 모드
	 * 
	 */
	public ControlDAO(Context context, int dbMode) {
		// _context and _res must be assigned before getWritableDatabase below. The first open
		// calls onCreate or onUpgrade, and both read _res.
		super(context,DB_NAME,null,DB_VERSION);
		this._context = context;
		this._res = context.getResources();
		try{
			if(dbMode == DB_WRITABLE_MODE){
				_db = this.getWritableDatabase();
			}else{
				_db = this.getReadableDatabase();
			}
		}catch(Exception e){
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}
	}

    /**
     * 최초 사용시 DATABAS 생성
     * 
     * @return opendatabase db객체 반환
     */
	public SQLiteDatabase openOrCreateDB(){
		// This opens a second handle by name, separate from _db and from the helper's versioning.
		return _context.openOrCreateDatabase(this.DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
	}
	
	/**
	* <pre>
    * 데이터베이스 실행함수
    * 주어진 SQL문으로 SQL을 실행한다.
    * 
    * @param sql 생성할 테이블 쿼리
    * @param dbobj 생성 대상 DB인스턴스
    * @return void
    * @throws SQLException
    * </pre>
    */
	public void execSQL(String sql, SQLiteDatabase dbobj) throws SQLException{
		Log.d(CLASS_NAME, sql);
		dbobj.execSQL(sql);
	}
	
	/**
	* <pre>
    * 최초 사용시 테이블 생성
    * 
    * @return void
    * </pre>
    */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sqlTB_TUBE_STATUS = _res.getString(R.string.CREATE_TABLE_TB_ANDR_TUBE_STATUS);
		String sqlTB_TUBE_DATA = _res.getString(R.string.CREATE_TABLE_TB_ANDR_TUBE_DATA);
		String sqlTB_TUBE_ETC = _res.getString(R.string.CREATE_TABLE_TB_ANDR_TUBE_ETC);
		// The three tables and four indexes commit together. An exception rolls back all of them
		// and is passed on, so the helper leaves the version unset and creates them again at the
		// next open.
		db.beginTransaction();

		try {
			execSQL(sqlTB_TUBE_STATUS, db);
			execSQL(sqlTB_TUBE_DATA, db);
			execSQL(sqlTB_TUBE_ETC, db);
			
			//인덱스 추가
			//TB_ANDR_TUBE_DATA 테이블 인덱스
			String indexTube_data = "create unique index if not exists INDEX_TB_ANDR_TUBE_DATA_VIDEOID on TB_ANDR_TUBE_DATA(video_id)";
			db.execSQL(indexTube_data);
			String indexTube_data_tit = "create index if not exists INDEX_TB_ANDR_TUBE_DATA_TITEL on TB_ANDR_TUBE_DATA(title)";
			db.execSQL(indexTube_data_tit);
			String indexTube_data_vviews= "create index if not exists INDEX_TB_ANDR_TUBE_DATA_VIEWS on TB_ANDR_TUBE_DATA(views)";
			db.execSQL(indexTube_data_vviews);
			String indexTube_data_dat = "create index if not exists INDEX_TB_ANDR_TUBE_DATA_DATE on TB_ANDR_TUBE_DATA(date)";
			db.execSQL(indexTube_data_dat);
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			Log.d(CLASS_NAME, "onCreate Exception" + ex.getMessage());
			throw new RuntimeException(ex);
		} finally {
			db.endTransaction();
		}
		Log.d(CLASS_NAME, "Table Create Sucessed");
	}

	 /**
	* <pre>
    * 업그레이드시 TB_ANDR_TUBE_STATUS, TB_ANDR_TUBE_ETC 테이블을 버리고 다시 생성
    * 
    * @param db db Instance
    * @param oldVersion old version
    * @param newVersion newVersion
    * @return void
    * </pre>
    */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs on any version change, whatever the old and new numbers are. TB_ANDR_TUBE_DATA
		// keeps its rows.
		String dropTable = _res.getString(R.string.TABLE_DROP);                            //테이블 드롭
		db.beginTransaction();
		try {
			String sql1 = dropTable + " " +TABLE_T_TUBE_STATUS;            //현재 status 테이블 버리기
			execSQL(sql1,db);

			String sql2 = dropTable + " " +TABLE_T_TUBE_ETC;               //기타등등 테이블 버리기
			execSQL(sql2,db);
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.d(CLASS_NAME, "onUpgrade Exception" + ex.getMessage());
		} finally {

			db.endTransaction();
		}
		// onCreate re-runs the TB_ANDR_TUBE_DATA create as well. That statement must tolerate an
		// existing table, or the recreation of the other two rolls back with it.
		onCreate(db);                    //테이블 다시 생성
	}
 
	   /**
	* <pre>
    * 앱 종료 전 또는 기타 DB를 close하고자할 때 호출(보통 앱종료 전 호출)
    * </pre>
    */
	@Override
	public synchronized void close() {
		// Closes the handle opened in the constructor before the helper closes its own. It is
		// null when that open failed.
		if(_db != null) _db.close();
		super.close();
	}
	
    /**
    * <pre>
    * DB 객체 가져와서 사용이 필요시 사용.
    * 
    * @return SQLiteDatabase 필요시 다른클래스에서 처리
    * </pre>
    */
	public SQLiteDatabase getDBInstance(){
		return _db;
	}
	
	/**
	* <pre>
	* 이전 데이터베이스 지우기
	* 
	* @param tabelName 데이터베이스 이름
	*/
	public void dropOldDatabase(String tabelName){
		try{
			// The argument goes to deleteDatabase as a database name. Any failure is ignored.
			_context.deleteDatabase(tabelName);
		}catch(Exception e){}
	}
}
