/*
 * Stores received gifts in the gift table of the shared GN.db database. insertAll maps each Gift
 * to a row through toContentValues and replaces any row with the same id. findByOwner reads the
 * rows for one receiver, highest id first, through the columns list and fromCursor, and getMaxId
 * reads the highest stored id. onCreate and onUpgrade are empty, so the table comes only from
 * createTable and dropTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.Gift;

import java.util.ArrayList;

public class GiftHelper extends SQLiteOpenHelper {
	SQLiteDatabase database;
	/**
	 * The order must match the indexes fromCursor reads, 0 to 8.
	 */
	private final String columns = "id,gid, gname,gvalue,gimg,gDate,sender,message,owner";

	public GiftHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private ContentValues toContentValues(Gift gift) {
		ContentValues entries = new ContentValues();
		entries.put("id", gift.id);
		entries.put("gid", gift.gid);
		entries.put("gname", gift.name);
		entries.put("gvalue", gift.value);
		entries.put("gimg", gift.imageName);
		entries.put("gDate", gift.sentTime);
		entries.put("sender", gift.sender);
		entries.put("message", gift.message);
		// The receiver goes in the owner column, which is the column findByOwner filters on.
		entries.put("owner", gift.receiver);

		return entries;
	}

	private Gift fromCursor(Cursor c) {
		// id, gid and gvalue are read as text and parsed; gvalue is a TEXT column, so a stored
		// value such as "10.5" throws NumberFormatException out of findByOwner.
		return new Gift(Integer.parseInt(c.getString(0)), Integer.parseInt(c.getString(1)), c.getString(2),
				Integer.parseInt(c.getString(3)), c.getString(4), c.getLong(5), c.getString(6), c.getString(7),
				c.getString(8));
	}

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE gift(id PRIMARY KEY,gid INTEGER,gname TEXT,gvalue TEXT,gimg TEXT,gDate LONG,sender TEXT,message TEXT,owner TEXT)");
	}

	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS gift");
	}

	public ArrayList<Gift> findByOwner(String owner) {
		ArrayList<Gift> list = new ArrayList<Gift>();
		String sql = "SELECT " + columns + " FROM gift WHERE owner = ? ORDER BY id DESC";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(owner) });

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				list.add(fromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public void insertAll(ArrayList<Gift> entries) {

		// An entry that throws is skipped, so the rest of the batch is still written.
		for (Gift gift : entries) {
			try {
				ContentValues values = toContentValues(gift);
				database.insertWithOnConflict("gift", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Exception e) {
				continue;
			}
		}
	}

	public boolean deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("gift", "", null);
		return true;
	}

	public int getMaxId() {
		int result = 0;
		String query = "SELECT MAX(id) FROM gift";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		try {
			if (cursor.moveToFirst())
				result = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			cursor.close();
		}

		return result;
	}

}
