/*
 * Owns the schema of the shared GN.db database at version 18 and keeps a name/value settings table
 * in it. Construction opens the database for writing, which makes the platform run onCreate on a
 * new file or onUpgrade on an older one; both build tables through the static methods of the other
 * helpers and set MainApplication.isFirstRun.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.obj.Setting;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    SQLiteDatabase database;
    private final Context context;
    
    public AppDatabaseHelper(Context context) {
        // The other helpers shown here pass the same file name and version, so they all open one
        // database.
        super(context, "GN.db", null, 18);
        this.context = context;
        // Opening the database here runs onCreate or onUpgrade during construction, before any
        // setting is read or written.
        database = getWritableDatabase();
    }

    private Setting cursorToSetting(Cursor cursor) {
        return new Setting(cursor.getString(0), cursor.getString(1));
    }
    
    private static void clearSystemTable(SQLiteDatabase db){
        db.delete("system", "", null);
    }
    
    public void insertSetting(Setting setting) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", setting.key);
        contentValues.put("value", setting.value);
        // name is the primary key, so writing an existing name replaces its row instead of
        // failing.
        database.insertWithOnConflict("system", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteSetting(String name){
        // String literals are interned, so this lock is shared with any code that synchronizes on
        // the same literal.
        synchronized ("dblock") {            
            // Single quotes are doubled so the name stays one SQL literal; a null name becomes the
            // text null.
            database.delete("system", "name = '" + String.valueOf(name).replace("'", "''")+"'", null);
        }       
    }
    
    public Setting getSetting(String name) {
    	Setting setting = null;
        Cursor cursor=null;
        try{
        	
            // LIKE without wildcards matches the whole name ignoring ASCII case, while a % or _ in
            // the name acts as a wildcard.
            String query = "SELECT name,value FROM system WHERE name LIKE '" + String.valueOf(name).replace("'", "''") + "'" ;
            cursor = getReadableDatabase().rawQuery(query, null);
    
            // Only the first row is used, since the loop breaks after one pass; any exception
            // leaves setting null, so null means either no row or a failed query.
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                	setting = cursorToSetting(cursor);
                    break;
                }
            }
        }catch(Exception e){}
        
        if (cursor != null) {
            cursor.close();
        }
        return setting;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE system(name VARCHAR(10) PRIMARY KEY,value TEXT)");
        UserCacheHelper.createLoginTable(db);
        UserCacheHelper.createCacheListTable(db);
        MessageHelper.createTable(db);
        ChatMemberHelper.createTable(db);
        GiftHelper.createTable(db);
        LikeHelper.createTable(db);
        FanHelper.createTable(db);
        AppStoreHelper.createTable(db);
        VipDatabaseHelper.createVipTable(db);
        MainApplication.isFirstRun = true;
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative, so a database at version 15 skips the first two blocks, clears
        // settings and rebuilds login and cachelist, then creates the app store and vip tables.
        if(oldVersion<9){
            GiftHelper.dropTable(db);
            GiftHelper.createTable(db);
            LikeHelper.dropTable(db);
            LikeHelper.createTable(db);
            FanHelper.dropTable(db);
            FanHelper.createTable(db);
        }
        if(oldVersion<13) {
            ChatMemberHelper.dropTable(db);
            ChatMemberHelper.createTable(db);
        }
        if(oldVersion<16) {        
            clearSystemTable(db);
            UserCacheHelper.dropTables(db);
            UserCacheHelper.createCacheListTable(db);
            UserCacheHelper.createLoginTable(db);
        }
        if(oldVersion<17){
            AppStoreHelper.createTable(db);
        }
        if(oldVersion < 19){
        	VipDatabaseHelper.createVipTable(db);
        }
        MainApplication.isFirstRun = true;
    }    
    
}
