/*
 * Records likes, each a username on an object given by objId and objtype, in the like table of the
 * shared GN.db database. insert and insertAll replace any row with the same id, exists checks
 * whether a user already liked an object, and getMaxId reads the highest stored id; no method
 * reads rows back. onCreate and onUpgrade are empty, so the table comes only from createTable and
 * dropTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.ArrayList;

public class LikeHelper extends SQLiteOpenHelper {
	SQLiteDatabase database;
	private final String columns = "id,objId,username,dpost,objtype";

	public LikeHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE like(id PRIMARY KEY,objId INTEGER,username TEXT,dpost LONG,objtype INTEGER)");
	}

	private ContentValues toContentValues(LikeRequest request) {
		ContentValues entries = new ContentValues();
		entries.put("id", request.id);
		entries.put("objId", request.objId);
		entries.put("username", request.username);
		entries.put("dpost", request.postedAt);
		entries.put("objtype", request.objType);
		return entries;
	}

	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS like");
	}

	public int getMaxId() {
		int result = 0;
		String query = "SELECT MAX(id) FROM like";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		try {
			// If reading throws, the exception is swallowed and 0 is returned.
			if (cursor.moveToFirst())
				result = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			cursor.close();
		}

		return result;
	}

	public void insert(LikeRequest like) {
		ContentValues values = toContentValues(like);
		database.insertWithOnConflict("like", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void insertAll(ArrayList<LikeRequest> entries) {

		// Each entry is written on its own; an entry that throws is skipped.
		for (LikeRequest request : entries) {
			try {
				ContentValues values = toContentValues(request);
				database.insertWithOnConflict("like", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Exception e) {
				continue;
			}
		}
	}

	public boolean exists(int objId, int type, String username) {
		// The two ints are written into the SQL text and only username is bound: objId 12 and type
		// 1 give "objId = 12 AND objtype = 1".
		String sql = "SELECT id FROM like WHERE username = ? AND objId = " + objId + " AND objtype = "
				+ type;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(username) });
		// True when at least one row matches.
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
