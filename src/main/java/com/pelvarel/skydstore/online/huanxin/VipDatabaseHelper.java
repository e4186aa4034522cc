/*
 * Keeps one latest_time string per rest_id in the view_record table of vip.db, written through
 * insert and read back through select.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VipDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vip.db";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "view_record";

	// 表中的字段
	public static final String FIELD_ID = "_id";
	public static final String FIELD_REST_ID = "rest_id";
	public static final String FIELD_LATEST_TIME = "latest_time";

	public VipDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "Create table " + TABLE_NAME + "(" + FIELD_ID
				+ " integer primary key autoincrement," + FIELD_REST_ID + " VARCHAR, " + FIELD_LATEST_TIME
				+ " VARCHAR, " + " UNIQUE ("+ FIELD_REST_ID + "));";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASE_VERSION drops the table and all its rows before recreating it.
		String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	public long insert(String restId, String latestTime) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_REST_ID, restId);
		cv.put(FIELD_LATEST_TIME, latestTime);
		// Returns the new row id, or -1 if the write fails.
		return db.replace(TABLE_NAME, null, cv);
	}

	public Cursor select(String restId) {
		SQLiteDatabase db = getReadableDatabase();
		String[] args = { restId };
		Cursor cursor = db.query(TABLE_NAME, null, FIELD_REST_ID + "=?",
				args, null, null, null);
		// The caller owns the cursor and must close it.
		return cursor;
	}

}
