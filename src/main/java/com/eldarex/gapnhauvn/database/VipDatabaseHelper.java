/*
 * Keeps a vip table of username, level and activation day in the shared GN.db database, mapping
 * rows to and from Category objects. The table is created through the static createVipTable, which
 * AppDatabaseHelper calls, while this helper's own onCreate and onUpgrade do nothing.
 * getActiveVips returns only the rows whose activedate equals the current day number, and
 * replaceVips swaps the whole table for a new list.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.Category;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class VipDatabaseHelper extends SQLiteOpenHelper {

    SQLiteDatabase database;
    
    public VipDatabaseHelper(Context context) {
        super(context, "GN.db", null, 18);
        database = getWritableDatabase();
    }

    private Category cursorToVip(Cursor cursor) {
        // The column order username, lv, activedate matches the SELECT in getActiveVips.
        return new Category(cursor.getString(0), cursor.getInt(1),cursor.getLong(2));
    }
    
    public static void createVipTable(SQLiteDatabase db) {
        // username is the primary key, so each user has at most one row.
        db.execSQL("CREATE TABLE vip(username PRIMARY KEY, lv INTEGER,activedate LONG)");
    }

    private ContentValues toContentValues(Category vip) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("username", vip.username);
        contentValues.put("lv", vip.vipLevel);
        contentValues.put("activedate", vip.activeDate);
        return contentValues;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }
        
    public ArrayList<Category> getActiveVips() {
        final ArrayList<Category> vips = new ArrayList<Category>();
        // current GMT time in milliseconds divided by 1000, 60, 60 and 24
        long today = (Calendar.getInstance(TimeZone.  
                getTimeZone("GMT")).getTimeInMillis()/(1000*60*60*24));
        
        // Exact equality, so activedate must be stored in the same unit as today: days since the
        // epoch, GMT.
        String whereCond =  " WHERE activedate = " + today;
        String selectQuery = "SELECT username,lv,activedate FROM vip" + whereCond;
        
        final Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                vips.add(cursorToVip(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return vips;
    }
        
    public void saveVip(Category vip) {
        if (vip != null) {
            final ContentValues contentValues = toContentValues(vip);
            // A row with the same username is replaced.
            database.insertWithOnConflict("vip", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void replaceVips(ArrayList<Category> viplist) {
        // All rows are removed first, so an empty list leaves the table empty and any user missing
        // from the list drops out.
        database.delete("vip", "", null);
        for(Category vip: viplist){
            final ContentValues contentValues = toContentValues(vip);
            database.insertWithOnConflict("vip", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
