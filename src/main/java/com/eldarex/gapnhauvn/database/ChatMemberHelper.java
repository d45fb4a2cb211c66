/*
 * Stores chat room members in the chatmember table of the shared GN.db database, using ChatMessage
 * as the row object with its message field holding the member status. addMember and insertAll
 * write through toContentValues and replace any row with the same id. delete removes rows by
 * username and room, and findByRoom reads back one row per user. onCreate and onUpgrade are empty,
 * so the table comes only from createTable and dropTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.ChatMessage;

import java.util.ArrayList;

public class ChatMemberHelper extends SQLiteOpenHelper {
	SQLiteDatabase database;

	public ChatMemberHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private ChatMessage fromCursor(Cursor c) {
		// Indexes follow findByRoom's select list: id, username, status, roomid, lastactive.
		return new ChatMessage(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), 0,
				c.getLong(4),0);
	}

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE chatmember(id PRIMARY KEY,username TEXT,status TEXT,roomid TEXT,lastactive LONG)");
	}

	private ContentValues toContentValues(ChatMessage member) {
		ContentValues entries = new ContentValues();

		entries.put("id", member.id);
		entries.put("username", member.username);
		entries.put("status", member.message);
		entries.put("roomid", member.roomId);
		entries.put("lastactive", member.timestamp);

		return entries;
	}

	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS chatmember");
	}

	public ArrayList<ChatMessage> findByRoom(String roomid) {
		ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
		// Grouping gives one row per username in the room, with the most recent activity first:
		// rows (id 3, lastactive 100) and (id 5, lastactive 200) for one user come back as one row
		// with id 5 and lastactive 200.
		String sql = "SELECT MAX(id) AS id, username, status, roomid, MAX(lastactive) AS lastactive FROM chatmember WHERE roomid=?"
				+ " GROUP BY username,roomid ORDER BY MAX(lastactive) DESC";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(roomid) });

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				list.add(fromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}
	
	public void insertAll(ArrayList<ChatMessage> entries) {

		// Each entry is written on its own; an entry that throws is skipped and the loop goes on,
		// so a batch can be stored only in part.
		for (ChatMessage member : entries) {
			try {
				ContentValues values = toContentValues(member);
				database.insertWithOnConflict("chatmember", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Exception e) {
				continue;
			}
		}
	}

	public void delete(ChatMessage member) {
		database.delete("chatmember", "username = ? AND roomid=?",
				new String[] { String.valueOf(member.username), String.valueOf(member.roomId) });
	}
	
	public void addMember(ChatMessage member) {
		ContentValues values = toContentValues(member);
		database.insertWithOnConflict("chatmember", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

}
