/*
 * Stores app_ver, playlist_ver, del_ver and update_dt in TB_ANDR_TUBE_STATUS as a one-row table,
 * mapped to TbAndrTubeStatusVO. insert clears the table and adds a full row, and the update
 * methods overwrite one or all four columns on every existing row. The select returns whatever
 * rows exist. Each write opens its own transaction on the BaseDAO database, and exceptions are
 * logged through DebugPrint and swallowed. A failed write therefore leaves the old contents in
 * place without any error reaching the caller.
 */
package com.evmevex.heytube.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.db.vo.TbAndrTubeStatusVO;

import java.util.ArrayList;

public class TbAndrTubeStatusDAO extends BaseDAO {

	private static final String CLASS_NAME = "TbAndrTubeStatusDAO";
	
	public TbAndrTubeStatusDAO(SQLiteDatabase database){
		super(database);
	}

	public void delete() {

		try {
			_db.beginTransaction();

			try {
				_db.delete("TB_ANDR_TUBE_STATUS",null,null);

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

	public void insert(TbAndrTubeStatusVO vo) {

		try {
			// The values are read before the transaction starts, so a null vo throws here and is
			// only logged by the outer catch.
			ContentValues Value = new ContentValues();
			Value.put("app_ver", vo.app_ver);
			Value.put("playlist_ver", vo.playlist_ver);
			Value.put("del_ver", vo.del_ver);
			Value.put("update_dt", vo.update_dt);

			_db.beginTransaction();

			try {
				// keep a single row: clear the table before inserting
				delete();

				// This runs after the nested delete(). If that delete failed, it ended without
				// being marked successful, so the endTransaction below also rolls back this
				// insert.
				_db.insert("TB_ANDR_TUBE_STATUS",null,Value);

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

	public void updatePlayListVerTubeStatus(TbAndrTubeStatusVO vo) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("playlist_ver", vo.playlist_ver);

			_db.beginTransaction();

			try {
				// A null where clause updates every row but changes only playlist_ver. With no row
				// present nothing is stored, so the value sticks only after insert has created a
				// row.
				_db.update("TB_ANDR_TUBE_STATUS", Value, null, null);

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

	public void updateDelVerTubeStatus(String del_ver) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("del_ver", del_ver);

			_db.beginTransaction();

			try {
				// The same all-row update, touching only del_ver.
				_db.update("TB_ANDR_TUBE_STATUS", Value, null, null);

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

	public void updateUpdateDTTubeStatus(String update_dt) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("update_dt", update_dt);

			_db.beginTransaction();

			try {
				// The same all-row update, touching only update_dt.
				_db.update("TB_ANDR_TUBE_STATUS", Value, null, null);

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

	public void update(TbAndrTubeStatusVO vo) {

		try {
			ContentValues Value = new ContentValues();
			Value.put("app_ver", vo.app_ver);
			Value.put("playlist_ver", vo.playlist_ver);
			Value.put("del_ver", vo.del_ver);
			Value.put("update_dt", vo.update_dt);

			_db.beginTransaction();

			try {
				// Writes all four columns on every row; unlike insert, it never adds a row.
				_db.update("TB_ANDR_TUBE_STATUS", Value, "1=1", null);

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

	public ArrayList<TbAndrTubeStatusVO> selectTB_ANDR_TUBE_STATUS() {

		ArrayList<TbAndrTubeStatusVO> list = new ArrayList<TbAndrTubeStatusVO>();
		Cursor cursor = null;

		try
		{
			String sql = "SELECT app_ver, playlist_ver, del_ver, update_dt "
					+ " FROM TB_ANDR_TUBE_STATUS";

			cursor = _db.rawQuery(sql, null);

			// Each row becomes one VO. An empty table or a failed query gives an empty list, never
			// null.
			while(cursor.moveToNext()){
				TbAndrTubeStatusVO vo = new TbAndrTubeStatusVO();

				String app_ver = cursor.getString(0);
				String playlist_ver = cursor.getString(1);
				String del_ver = cursor.getString(2);
				String update_dt = cursor.getString(3);

				// The column values replace the VO defaults, so a NULL column becomes null rather
				// than the default string.
				vo.app_ver = app_ver;
				vo.playlist_ver = playlist_ver;
				vo.del_ver = del_ver;
				vo.update_dt = update_dt;

				list.add(vo);
			}

		}catch(Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}finally {
			if(cursor != null)
				cursor.close();
		}

		return list;
	}
}
