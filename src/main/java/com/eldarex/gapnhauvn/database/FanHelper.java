/*
 * Records fan links, each a fuser pointing at a tuser with a posted time, in the fan table of the
 * shared GN.db database. insert and insertAll replace any row with the same id. findByReceiver and
 * findBySender list one side of the link with the highest id first, both reading through the
 * shared columns list and fromCursor. exists tests one pair and getMaxId reads the highest stored
 * id. onCreate and onUpgrade are empty, so the table comes only from createTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.Fan;

import java.util.ArrayList;

public class FanHelper extends SQLiteOpenHelper{
	SQLiteDatabase database;
	/**
	 * The order must match the indexes fromCursor reads, 0 to 3.
	 */
	private final String columns = "id, fuser, tuser, dpost";
	
	public FanHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	private Fan fromCursor(Cursor c) { 
		// The id is read as text and parsed, so a value that is not a whole number throws
		// NumberFormatException out of the calling query.
		return new Fan(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), c.getLong(3));
	}
	
	public static void createTable(SQLiteDatabase db){
		db.execSQL("CREATE TABLE fan(id PRIMARY KEY,fuser TEXT,tuser TEXT,dpost LONG)");
	}
	
	private ContentValues toContentValues(Fan fan) {
		ContentValues entries = new ContentValues();
		entries.put("id", fan.id);
		entries.put("fuser", fan.fromUser);
		entries.put("tuser", fan.toUser);
		entries.put("dpost", fan.postedAt);
		return entries;
	}
	
	public static void dropTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS fan");
	}
	
	public ArrayList<Fan> findByReceiver(String tuser) {
		ArrayList<Fan> list = new ArrayList<Fan>();
		String sql = "SELECT " + columns + " FROM fan WHERE tuser = ? ORDER BY id DESC";
		SQLiteDatabase db = getReadableDatabase();
		// String.valueOf turns a null tuser into the text "null", which is then matched literally.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(tuser) });

		if(cursor.moveToFirst()) {
			while(!cursor.isAfterLast()) {
				list.add(fromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}
	
	public void insert(Fan fan) {
		ContentValues values = toContentValues(fan);
		database.insertWithOnConflict("fan", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	public void insertAll(ArrayList<Fan> entries) {
		
		for(Fan fan: entries) {
			try {
				ContentValues values = toContentValues(fan);
				database.insertWithOnConflict("fan", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Exception e) {
				continue;
			}
		}
	}
	
	public boolean deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("fan", "", null); 
		return true;
	}
	
	public boolean exists(String tuser, String fuser) {
		String sql = "SELECT id FROM fan WHERE tuser = ? AND fuser = ?";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(tuser), String.valueOf(fuser) });
		// True when at least one row links this receiver and sender.
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}
	
	public int getMaxId() {
		int result = 0;
		String query = "SELECT MAX(id) FROM fan";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		try {
			if(cursor.moveToFirst())
				result = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			// An exception while reading is swallowed; the cursor is still closed and 0 is
			// returned.
			cursor.close();
		}
		
		return result;
	}
	
	public ArrayList<Fan> findBySender(String fuser) {
		ArrayList<Fan> list = new ArrayList<Fan>();
		// Works like findByReceiver but filters on the sender column.
		String sql = "SELECT " + columns + " FROM fan WHERE fuser = ? ORDER BY id DESC";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(fuser) });

		if(cursor.moveToFirst()) {
			while(!cursor.isAfterLast()) {
				list.add(fromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}
}
