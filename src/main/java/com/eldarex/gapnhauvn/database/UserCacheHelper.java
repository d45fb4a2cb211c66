/*
 * Stores user profiles in two tables of the shared GN.db database that share one column layout:
 * login for the signed-in user and cachelist for profiles kept locally. toContentValues maps a
 * profile to column values for every write, and cursorToProfile maps a row back by column
 * position, so both depend on columnList keeping its order. The tables are created and dropped
 * through static methods that AppDatabaseHelper calls during schema setup, while this helper's own
 * onCreate and onUpgrade do nothing. Writes replace any row with the same id.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

public class UserCacheHelper extends SQLiteOpenHelper {

    SQLiteDatabase database;
    /**
     * Order matters because cursorToProfile reads by index: id is 0, name is 1 and avatar is 19;
     * fbid is not in this list.
     */
    private final String columnList = "id, name, email, phone, dob, gender, blast, favor, fgroup, " +
                              "latitude, longitude, location, lastchange, likes," +
                              "coins, height, weight, slogan,status,avatar";
    
    public UserCacheHelper(Context context) {
        super(context, "GN.db", null, 18);
        database = getWritableDatabase();
    }

    private UserProfile cursorToProfile(Cursor cursor) {
        String fbid = "";
        // fbid is read only when the cursor has a column of that name; otherwise it stays an empty
        // string.
        if(cursor.getColumnIndex("fbid") != -1)
        	fbid= cursor.getString(cursor.getColumnIndex("fbid"));
        return new UserProfile(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                               cursor.getLong(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7), cursor.getInt(8), 
                               cursor.getLong(9), cursor.getLong(10), cursor.getString(11), cursor.getLong(12), cursor.getInt(13), 
                               cursor.getInt(14), cursor.getInt(15), cursor.getInt(16), cursor.getString(17), cursor.getInt(18), cursor.getString(19), fbid);
    }
    
    public static void createLoginTable(SQLiteDatabase db) {
        // id has no declared type, so SQLite keeps whatever type the value has, and the LONG
        // columns get numeric affinity.
        db.execSQL("CREATE TABLE login(id PRIMARY KEY, name TEXT,email TEXT,phone TEXT,dob LONG," +
        		"gender INTEGER,blast TEXT,favor TEXT,fgroup INTEGER," +
        		"latitude LONG,longitude LONG,location TEXT,lastchange LONG," +
        		"likes INTEGER, coins INTEGER,height INTEGER,weight INTEGER, " +
        		"slogan TEXT,status INTEGER,avatar TEXT,fbid TEXT)");
    }

    public static void createCacheListTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cachelist(id PRIMARY KEY, name TEXT,email TEXT,phone TEXT,dob LONG," +
        		"gender INTEGER,blast TEXT,favor TEXT,fgroup INTEGER," +
        		"latitude LONG,longitude LONG,location TEXT,lastchange LONG," +
        		"likes INTEGER, coins INTEGER,height INTEGER,weight INTEGER, " +
        		"slogan TEXT,status INTEGER,avatar TEXT,fbid TEXT)");
    }

    public static void dropTables(SQLiteDatabase db) {
        // IF EXISTS lets this run on a database where either table was never created.
        db.execSQL("DROP TABLE IF EXISTS login");
        db.execSQL("DROP TABLE IF EXISTS cachelist");
    }

    private ContentValues toContentValues(UserProfile profile) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("id", profile.id);
        contentValues.put("name", profile.username);
        contentValues.put("email", profile.email);
        contentValues.put("phone", profile.phone);
        // Numbers are passed as strings; the INTEGER and LONG columns have integer or numeric
        // affinity, so SQLite stores well-formed numeric text such as "42" as a number.
        contentValues.put("dob", ""+profile.birthday);
        contentValues.put("gender", ""+profile.gender);
        contentValues.put("blast", profile.blast);
        contentValues.put("favor", profile.favor);
        contentValues.put("fgroup", profile.group);
        contentValues.put("latitude",""+profile.latitude);
        contentValues.put("longitude",""+profile.longitude);
        contentValues.put("location", profile.location);
        contentValues.put("lastchange", profile.lastActiveTime);
        contentValues.put("likes",""+profile.likes);
        contentValues.put("coins",""+profile.coins);
        contentValues.put("height",""+profile.height);
        contentValues.put("weight",""+profile.weight);
        contentValues.put("slogan", profile.slogan);
        contentValues.put("status",""+profile.status);
        contentValues.put("avatar", profile.avatar);
        contentValues.put("fbid", profile.fbId);
        return contentValues;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }

    /**
     * Reads the stored profile of the logged-in user.
     *
     * @return profile of logged-user, or null if none is stored
     */
    public UserProfile getLoginProfile() {
        UserProfile profile = null;
        // If rows with several ids were saved, whichever row the query yields first is returned.
        final Cursor cursor = getReadableDatabase().rawQuery("SELECT "+columnList+" FROM login", null);
        if (cursor.moveToFirst()) {
        	profile = cursorToProfile(cursor);
        }
        cursor.close();
        return profile;
    }
        
    /**
     * Looks up a cached profile by its name.
     *
     * @return the cached profile, or null if none matches
     */
    public UserProfile getCachedProfile(String username) {
        UserProfile profile = null;
        final String escapeStr = username.replace("'", "''");
        // username must not be null; single quotes are doubled so it stays one literal, and the
        // match on name is exact and case-sensitive.
        String query = "SELECT "+columnList+" FROM cachelist" + " WHERE name='" + escapeStr + "'";
        final Cursor cursor = getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
        	profile = cursorToProfile(cursor);
        }
        cursor.close();
        return profile;
    }

    public ArrayList<UserProfile> queryCachedProfiles(int fgroup, int gender, int limit, int offset) {
        final ArrayList<UserProfile> profiles = new ArrayList<UserProfile>();
        String wherestring = "";
        // A filter value of zero or less adds no condition for that column.
        if (fgroup > 0) {
            wherestring = " WHERE fgroup = "+fgroup;
        }
        if (gender > 0) {
            if (wherestring.length() > 0) {
                wherestring += " AND gender = "+gender;
            } else {
                wherestring = " WHERE gender = "+gender;
            }
        }

        // Example: fgroup 2, gender 1, limit 20 and offset 40 give WHERE fgroup = 2 AND gender = 1
        // ORDER BY lastchange DESC LIMIT 20 OFFSET 40, the third page of twenty newest profiles.
        wherestring += " ORDER BY lastchange DESC LIMIT "+limit;

        // OFFSET is left out when the offset is zero or less.
        if (offset > 0) wherestring += " OFFSET "+offset;

        String selectQuery = "SELECT "+columnList+" FROM cachelist"+wherestring;
        final Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                profiles.add(cursorToProfile(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profiles;
    }
        
    public void saveLoginProfile(UserProfile profile) {
        if (profile != null) {
            final ContentValues contentValues = toContentValues(profile);
            // A stored row with the same id is replaced; a profile with another id adds a row
            // beside it.
            database.insertWithOnConflict("login", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void cacheProfiles(ArrayList<UserProfile> profiles) {

        // profiles must not be null; each profile is written as its own statement.
        for(UserProfile profile: profiles)
        {
            final ContentValues contentValues = toContentValues(profile);
            database.insertWithOnConflict("cachelist", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);            
        }
    }
    
    public long getLastChangeTime() {
        long time = 0;
        String query = "SELECT MAX(lastchange) FROM cachelist";
        final Cursor cursor = getReadableDatabase().rawQuery(query, null);
        // MAX returns one row even for an empty table, holding NULL; an exception while reading it
        // leaves time at 0.
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            try{
                time = cursor.getLong(0);
            }catch(Exception e){}          
        }   
        cursor.close();
        return time;
    }
    
    public void updateCachedProfile(UserProfile profile){
        final ContentValues contentValues = toContentValues(profile);        
        // Rows are matched by name, not id; a null username becomes the text null.
        database.updateWithOnConflict("cachelist", contentValues, "name='"+String.valueOf(profile.username).replace("'", "''")+"'", null, SQLiteDatabase.CONFLICT_REPLACE);
    }
    
    public void insertCachedProfile(UserProfile profile){
        final ContentValues contentValues = toContentValues(profile); 
        // This is the same write as one pass of the loop in cacheProfiles.
        database.insertWithOnConflict("cachelist", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }
    
    public boolean clearLogin(){
        // Removes the stored login rows; the result is always true.
        getWritableDatabase().delete("login", "", null);
        return true;
    }

}
