/*
 * Keeps a queue of app records in the appstore table of the shared GN.db database, which the
 * constructor opens writable once. insert adds one row per package name and ignores repeats.
 * takeNext reads one row with status 0 and passes it to markDone, which sets status to 1, so
 * successive calls hand out pending rows one at a time. onCreate and onUpgrade are empty, so the
 * table comes only from the static createTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.AppInfo;

public class AppStoreHelper extends SQLiteOpenHelper{
	SQLiteDatabase database;
	public AppStoreHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	private AppInfo fromCursor(Cursor c) { 
		// Indexes follow the createTable column order, which SELECT * returns; totalinstalls at
		// index 2 is not read and is passed as 0.
		return new AppInfo(c.getString(0), c.getString(1), 0, c.getLong(3), c.getInt(4), c.getString(5));
	}
	
	public static void createTable(SQLiteDatabase db){
		db.execSQL("CREATE TABLE appstore(packagename PRIMARY KEY,label TEXT,totalinstalls INTEGER,installdate LONG,status INTEGER,installer TEXT)");
	}
	
	private ContentValues toContentValues(AppInfo app) {
		ContentValues entries = new ContentValues();
		
		entries.put("packagename", app.packageName);
		entries.put("installdate", app.installDate);
		entries.put("totalinstalls", 0);
		entries.put("label", app.label);
		entries.put("status", app.status);
		entries.put("installer", app.installer);
		
		return entries;
	}
	
	public void insert(AppInfo app) {
		ContentValues values = toContentValues(app);
		// With CONFLICT_IGNORE, a package name already stored keeps its row and status, so an app
		// already taken is not queued again.
		database.insertWithOnConflict("appstore", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
	
	public boolean deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("appstore", "", null); 
		return true;
	}
	
	// Returns the first pending app and marks it as taken.
	public AppInfo takeNext() {
		SQLiteDatabase db = getReadableDatabase();
		AppInfo info = null;
		
		String query = "SELECT * FROM appstore WHERE status = 0 LIMIT 1";
		Cursor cursor = db.rawQuery(query, null);
		try {
			if(cursor.moveToFirst()) {
				info =  fromCursor(cursor);
				markDone(info);
			}
			cursor.close();
		} catch (Exception e) {
			cursor.close();
		}
		return info;
	}
	
	public void markDone(AppInfo data) {
		ContentValues values = new ContentValues();
        values.put("status", 1);
        // The status = 0 condition turns this into a no-op for a row that is already marked.
        String where = "(status = 0) AND (packagename = ?)";
        database.update("appstore", values, where, new String[] { String.valueOf(data.packageName) });
	}
}
