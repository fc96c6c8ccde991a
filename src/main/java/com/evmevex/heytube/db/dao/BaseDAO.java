/*
 * Wraps the SQLiteDatabase handed to the constructor so subclasses can run raw SQL; insert, update
 * and delete all pass their statement to execSQL, which logs it under the RESAPP tag before
 * running it.
 */
package com.evmevex.heytube.db.dao;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class BaseDAO {
	protected final SQLiteDatabase _db;

	public BaseDAO(SQLiteDatabase database){
		_db = database;
	}

	public void insert(String sql){
		execSQL(sql, _db);
	}

	public void update(String sql){
		execSQL(sql, _db);
	}

	public void delete(String sql){
		execSQL(sql, _db);
	}

	public void execSQL(String sql, SQLiteDatabase db){
		try{
			Log.d("RESAPP", sql);
			db.execSQL(sql);
		}catch(SQLException e){
			// A failure is thrown again as a new SQLException with the same message and the
			// original as its cause.
			throw new SQLException(e.getMessage(), e);
		}
	}
}
