/*
 * Keeps the calldatetime value in TB_ANDR_TUBE_ETC as a single row, and hands it back as a
 * TbAndrTubeEtcVO. insert empties the table and adds the new row, update rewrites every existing
 * row, and the select reads the first row back. Each write runs in its own transaction, and any
 * exception is logged through DebugPrint and swallowed, so callers get no sign that a write
 * failed.
 */
package com.evmevex.heytube.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.db.vo.TbAndrTubeEtcVO;

public class TbAndrTubeEtcDAO extends BaseDAO {

	private static final String CLASS_NAME = "TbAndrTubeEtcDAO";
	
	public TbAndrTubeEtcDAO(SQLiteDatabase database){
		super(database);
	}

	public void delete() {

		try {
			_db.beginTransaction();

			try {
				// A null where clause removes every row. When insert calls this, the transaction
				// is nested, so a failure that skips setTransactionSuccessful makes the outer
				// endTransaction roll back the insert as well.
				_db.delete("TB_ANDR_TUBE_ETC",null,null);

				_db.setTransactionSuccessful();
			} catch (SQLException e) {
				DebugPrint.ExceptionLog("HEYTUBE", e);
			} finally {
				_db.endTransaction();
			}
		}catch (Exception e){
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}
	}

	public void insert(TbAndrTubeEtcVO vo) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("calldatetime", vo.calldatetime);

			_db.beginTransaction();

			try {
				// keep a single row: clear the table before inserting
				delete();

				_db.insert("TB_ANDR_TUBE_ETC",null,Value);

				_db.setTransactionSuccessful();
			} catch (SQLException e) {
				DebugPrint.ExceptionLog("HEYTUBE", e);
			} finally {
				_db.endTransaction();
			}
		}catch (Exception e){
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}
	}

	public void update(TbAndrTubeEtcVO vo) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("calldatetime", vo.calldatetime);

			_db.beginTransaction();

			try {
				// The 1=1 clause matches every row, so on an empty table nothing is written and no
				// row is created.
				_db.update("TB_ANDR_TUBE_ETC", Value, "1=1", null);

				_db.setTransactionSuccessful();
			} catch (SQLException e) {
				DebugPrint.ExceptionLog("HEYTUBE", e);
			} finally {
				_db.endTransaction();
			}
		}catch (Exception e){
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}
	}

	public TbAndrTubeEtcVO selectTB_ANDR_TUBE_ETC() {

		TbAndrTubeEtcVO vo = new TbAndrTubeEtcVO();
		Cursor cursor = null;

		try
		{
			String sql = "SELECT calldatetime "
					+ "FROM TB_ANDR_TUBE_ETC";

			cursor = _db.rawQuery(sql, null);

			// Only the first row is read; with no rows, calldatetime stays null.
			if(cursor.moveToNext()){
				String calldatetime = cursor.getString(0);

				vo.calldatetime = calldatetime;
			}

		}catch(Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}finally {
			if(cursor != null)
				cursor.close();
		}

		return vo;
	}
}
