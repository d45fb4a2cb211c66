/*
 * Stores private messages in the instantmessage table of the shared GN.db database, where read is
 * 0 for unread and 1 for read. insert stamps each row with the current time and ignores an id
 * already stored. The queries count unread rows, list unread rows above an id, page through one
 * conversation by falling id, and pick the latest message with each partner. takeUnreadFrom and
 * findConversation also set read to 1 after reading, so they change what countUnread and
 * findUnreadAfterId return next. onCreate and onUpgrade are empty, so the table comes only from
 * createTable.
 */
package com.eldarex.gapnhauvn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

// instant message
public class MessageHelper extends SQLiteOpenHelper {

	/**
	 * Writable handle opened in the constructor; inserts and updates go through it, while reads
	 * ask getReadableDatabase.
	 */
	SQLiteDatabase database;

	public MessageHelper(Context context) {
		super(context, "GN.db", null, 18);
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private PrivateMessage fromCursor(Cursor c) {
		// Indexes follow the select lists: id, f_user, t_user, posted_time, message, read; the id
		// is read as text and parsed.
		return new PrivateMessage(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2),
				c.getLong(3), c.getString(4), c.getInt(5));
	}

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE instantmessage(id PRIMARY KEY,f_user TEXT,t_user TEXT,posted_time LONG,message TEXT,read INTEGER)");
	}

	public int countUnread(String receiver) {
		Cursor cursor = null;
		int result = 0;
		try {
			String query = "SELECT COUNT(id) FROM instantmessage WHERE read = 0 AND t_user = ?";
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.rawQuery(query, new String[] { String.valueOf(receiver) });
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0);
			}

		} catch (Exception e) {
		}
		cursor.close();
		return result;
	}

	public ArrayList<PrivateMessage> findUnreadAfterId(String action_username, int max_chat_id) {
		ArrayList<PrivateMessage> entries = new ArrayList<PrivateMessage>();
		// max_chat_id is written into the SQL text; with 40, only unread rows with id 41 and up
		// are returned, grouped by sender through the ORDER BY.
		String condition = " WHERE read = 0 AND t_user = ? AND id > " + max_chat_id;

		String query = "SELECT " + "id,f_user,t_user,posted_time,message,read FROM instantmessage" + condition
				+ " ORDER BY f_user ASC";
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(action_username) });

		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				entries.add(fromCursor(c));
				c.moveToNext();
			}
		}
		c.close();
		return entries;
	}

	// Returns the unread messages of one sender and marks them as read.
	public ArrayList<PrivateMessage> takeUnreadFrom(String fromUser, String action_username) {
		ArrayList<PrivateMessage> entries = new ArrayList<PrivateMessage>();

		String query = "SELECT " + "id,f_user,t_user,posted_time,message,read FROM instantmessage" + " WHERE (read = 0) AND (f_user = ?"
				+ ") AND (t_user =?" + ") ORDER BY posted_time";
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(fromUser), String.valueOf(action_username) });

		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				entries.add(fromCursor(c));
				c.moveToNext();
			}

			// Runs only when the select found rows, and marks as read every unread row from this
			// sender to this receiver, so a second call returns an empty list.
			ContentValues values = new ContentValues();
			values.put("read", 1);
			String where = "(read = 0) AND (f_user = ?) AND (t_user = ?)";
			database.update("instantmessage", values, where,
					new String[] { String.valueOf(fromUser), String.valueOf(action_username) });
		}
		c.close();
		return entries;
	}

	public ArrayList<PrivateMessage> findConversation(String action_user, String withUser, int id, int limit) {
		ArrayList<PrivateMessage> messages = new ArrayList<PrivateMessage>();
		String condition = " WHERE (" + "(" + "f_user" + " = ? AND " + "t_user" + " = ?"
				+ ") OR " + "(" + "f_user" + " = ? AND " + "t_user" + " = ?" + ")"
				+ ")";
		// An id above 0 pages back to older rows: with id 100 and limit 20 the query returns the
		// 20 highest ids below 100, newest first, while 0 gives the newest page.
		condition += (id > 0) ? (" AND (id < " + id + ")") : "";

		String query = "SELECT " + "id,f_user,t_user,posted_time,message,read FROM instantmessage" + condition
				+ " ORDER BY " + "id" + " DESC LIMIT " + limit;
		SQLiteDatabase db = getReadableDatabase();

		Cursor c = db.rawQuery(query, new String[] { String.valueOf(action_user), String.valueOf(withUser),
				String.valueOf(withUser), String.valueOf(action_user) });

		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				messages.add(fromCursor(c));
				c.moveToNext();
			}

			ContentValues values = new ContentValues();
			values.put("read", 1);
			// Only rows sent from action_user to withUser are marked read here; rows in the other
			// direction keep their flag.
			String where = "read= 0 AND f_user = ? AND t_user = ?";
			database.update("instantmessage", values, where,
					new String[] { String.valueOf(action_user), String.valueOf(withUser) });
		}
		c.close();
		return messages;
	}

	public void insert(PrivateMessage message) {
		ContentValues values = new ContentValues();
		values.put("id", message.id);
		values.put("f_user", message.sender);
		values.put("t_user", message.receiver);
		// posted_time is the time of insertion in milliseconds since the epoch, not a time taken
		// from the message.
		values.put("posted_time", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
		values.put("message", message.content);
		values.put("read", message.status);

		// An id already stored keeps its row, including its read flag.
		database.insertWithOnConflict("instantmessage", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public boolean deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("instantmessage", "", null);
		return true;
	}

	// Latest message of each conversation the user takes part in.
	public ArrayList<PrivateMessage> findRecentConversations(String action_user) {
		String query = "SELECT B.id, B.f_user,B.t_user,B.posted_time,B.message,B.read FROM ( ";
		query += "SELECT MAX(id) AS id FROM instantmessage";

		query += " WHERE " + "f_user" + " = ? OR " + "t_user" + " = ?";
		// The CASE picks the partner: the receiver when the user sent the row, the sender
		// otherwise, so MAX(id) per group is the latest message with each partner, and the join
		// then loads those full rows. For user a with rows 3 a to b, 7 b to a and 5 a to c, rows 7
		// and 5 come back.
		query += " GROUP BY CASE ? WHEN " + "f_user" + " THEN " + "t_user" + " ELSE " + "f_user"
				+ " END";
		query += " ) AS A JOIN instantmessage AS B ON A.id = B.id ORDER BY " + "B.id" + " DESC";

		SQLiteDatabase db = getReadableDatabase();
		ArrayList<PrivateMessage> messages = new ArrayList<PrivateMessage>();
		// Three bindings: two for the WHERE and the third for the CASE.
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(action_user), String.valueOf(action_user),
				String.valueOf(action_user) });

		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				messages.add(fromCursor(c));
				c.moveToNext();
			}
		}
		c.close();
		return messages;
	}

	public int getLatestId(String action_username) {
		int id = 0;
		String query = "SELECT MAX(id) FROM instantmessage WHERE t_user = ?";
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(action_username) });
		// An exception while reading is swallowed and 0 is returned.
		if (c.moveToFirst() && c.getCount() > 0) {
			try {
				id = c.getInt(0);
			} catch (Exception e) {
			}
		}
		c.close();
		return id;
	}
}
