/*
 * Static helpers over one app-private SQLite database holding push messages, message details,
 * login and user details tables. Every method opens the database by name, runs its statement and
 * closes it, so no connection is shared between calls. Tables are created lazily by the insert
 * methods with create-if-not-exists. The read, update and delete methods therefore work on the
 * message table only after insertMessage has run at least once. getAllMessages and
 * getMessageByTitle read columns by position, which ties them to the column order in
 * insertMessage's create statement.
 */
package com.zenvovan.mik.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.zenvovan.mik.classes.PushMessagesPogo;

import java.util.ArrayList;

public class DatabaseUtil {

	/**
	 * Single database file name shared by every method; MODE_PRIVATE keeps the file readable only
	 * by this app.
	 */
	public static String db_name = "mikmessageDb";

	public static String table_message_name = "message";
	public static String col_msgid = "messageId";
	public static String col_msgbody = "messageBody";
	public static String col_msgtitle = "messageTitle";
	public static String col_msgRead = "messageRead";

	/**
	 * messageDetails reuses the messageId and messageDateTime column names of the message table,
	 * but here messageId is supplied by the caller rather than generated.
	 */
	public static String table_message_detials = "messageDetails";
	public static String table_user_detials = "userDetails";

	public static String col_msgDateTime = "messageDateTime";
	public static String col_msgType = "messageType";

	/**
	 * Value setMessageRead writes to messageRead; insertMessage stores 0 for new messages.
	 */
	public static int readed = 2;
	public static int deleted = 3;
	public static String table_login = "login";
	public static String col_uname = "username";
	public static String col_password = "password";
	public static String col_email = "email";
	public static String col_number = "number";
	public static String col_mem_number = "member";

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param gcmMessage
	 *            - PushMessagePogo
	 * @return - inserted message id
	 */
	public static long insertMessage(Context context,
			PushMessagesPogo gcmMessage) {
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// Column order is id, title, body, read flag, date-time. The readers below use indexes 0
		// to 4 in this order, so adding or reordering columns would shift what they read.
		messageDb.execSQL("create table if not exists " + table_message_name
				+ "(" + col_msgid + " integer primary key," + col_msgtitle
				+ " text," + col_msgbody + " text,"
				+ col_msgRead + " integer," + col_msgDateTime + " text)");

		// No id is put, so SQLite assigns the integer primary key as the next rowid; insert
		// returns that id, or -1 on failure.
		ContentValues contentValues = new ContentValues();
		contentValues.put(col_msgtitle, gcmMessage.getMsg_title());
		contentValues.put(col_msgbody, gcmMessage.getMsg_body());
		contentValues.put(col_msgRead, 0);
		contentValues.put(col_msgDateTime, gcmMessage.getDateTime());

		long id = messageDb.insert(table_message_name, null,
				contentValues);
		messageDb.close();
		return id;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @return - All stored messages
	 * @throws SQLiteException
	 */
	public static ArrayList<PushMessagesPogo> getAllMessages(Context context)
			throws SQLiteException {
		ArrayList<PushMessagesPogo> arrayList = new ArrayList<PushMessagesPogo>();

		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// A missing table makes the query throw; the exception is printed and the method returns
		// an empty list, as it also does for an empty table.
		try {
			Cursor cursor = messageDb.query(table_message_name, null, null,
					null, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					PushMessagesPogo pushmessage = new PushMessagesPogo();
					pushmessage.setMsg_title(cursor.getString(1));
					pushmessage.setMsg_body(cursor.getString(2));
					// Column 3 is messageRead, so type carries 0 for unread and 2 after
					// setMessageRead; the id in column 0 is not copied.
					pushmessage.setType(cursor.getInt(3));
					pushmessage.setDateTime(cursor.getString(4));
					// Every message gets the total row count, not its position: with three rows,
					// all three carry 3.
					pushmessage.setmCount(cursor.getCount());
					arrayList.add(pushmessage);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		messageDb.close();
		return arrayList;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @return - All message titles, each followed by its body
	 * @throws SQLiteException
	 */
	public static ArrayList<String> getAllMessageTitles(Context context)
			throws SQLiteException {
		ArrayList<String> arrayList = new ArrayList<String>();

		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		try {
			// The projection puts title at index 0 and body at index 1, whatever the table's
			// column order. A row titled Hi with body Welcome becomes Hi, a newline, then Welcome.
			Cursor cursor = messageDb.query(table_message_name, new String[] {
					col_msgtitle, col_msgbody }, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					arrayList.add(cursor.getString(0) + "\n"
							+ cursor.getString(1));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		messageDb.close();
		return arrayList;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param messageTitle
	 *            - MessageTitle
	 * @return - Last message with the given title, or null
	 * @throws SQLiteException
	 */
	public static PushMessagesPogo getMessageByTitle(Context context,
			String messageTitle) throws SQLiteException {
		PushMessagesPogo message = null;

		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		try {
			// String.valueOf turns a null title into the text null, which then matches only rows
			// whose title is literally that word.
			Cursor cursor = messageDb.query(table_message_name, null,
					col_msgtitle + "=?",
					new String[] { String.valueOf(messageTitle) }, null,
					null, null);
			if (cursor.moveToFirst()) {
				// Each matching row replaces the previous object, so with duplicate titles the
				// last row in cursor order wins; with no match the method returns null.
				do {
					message = new PushMessagesPogo();
					message.setMsg_id(cursor.getInt(0));
					message.setMsg_title(cursor.getString(1));
					message.setMsg_body(cursor.getString(2));
					message.setType(cursor.getInt(3));
					message.setDateTime(cursor.getString(4));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			// Unlike the list readers, this method closes the database and rethrows, so callers
			// see a missing table as an exception.
			e.printStackTrace();
			messageDb.close();
			throw e;
		}
		messageDb.close();
		return message;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param messageId
	 *            - MessageId
	 * @return Number of updated rows
	 */
	public static int setMessageRead(Context context, int messageId) {
		Log.d("test", "Message readed:" + messageId);
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		ContentValues contentValues = new ContentValues();
		contentValues.put(col_msgRead, readed);
		// Returns the number of rows changed: 1 for an existing id, 0 when no message has that id.
		int id = messageDb.update(table_message_name, contentValues,
				col_msgid + "=" + messageId, null);
		messageDb.close();
		Log.d("test", "Message updated:" + id);
		return id;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param msg_id
	 *            - MessageId
	 * @param msg_date
	 *            - Message date and time
	 * @param type
	 *            - Message type
	 * @return - inserted row id
	 */
	public static long insertMessageDetails(Context context, int msg_id,
			String msg_date, int type) {
		Log.d("test", "Message details added:" + msg_id);
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// messageId is the primary key here, so inserting details twice for the same id fails and
		// insert returns -1 instead of a row id.
		messageDb.execSQL("create table if not exists "
				+ table_message_detials + "(" + col_msgid
				+ " integer primary key," + col_msgDateTime + " text,"
				+ col_msgType + " integer)");

		ContentValues contentValues = new ContentValues();
		contentValues.put(col_msgid, msg_id);
		contentValues.put(col_msgDateTime, msg_date);
		contentValues.put(col_msgType, type);

		long id = messageDb.insert(table_message_detials, null, contentValues);
		messageDb.close();
		return id;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param messageId
	 *            - MessageId
	 * @return Number of deleted rows
	 */
	public static long deleteMessage(Context context, int messageId) {
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);

		// Removes only the message row; its messageDetails row stays until deleteMessageDetails is
		// called with the same id.
		int id = messageDb.delete(table_message_name, col_msgid + "="
				+ messageId, null);
		messageDb.close();
		return id;
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @param messageId
	 *            - MessageId
	 * 
	 * @return - Number of deleted rows
	 */
	public static long deleteMessageDetails(Context context, int messageId) {
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);

		int id = messageDb.delete(table_message_detials, col_msgid + "="
				+ messageId, null);
		messageDb.close();
		return id;
	}

	public static long insertLogin(Context context, String uname, String pass) {
		SQLiteDatabase loginDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// username is the primary key, so a second insert for the same name returns -1 and keeps
		// the first password.
		loginDb.execSQL("create table if not exists " + table_login + "("
				+ col_uname + " text primary key," + col_password + " text)");

		ContentValues contentValues = new ContentValues();
		contentValues.put(col_uname, uname);
		contentValues.put(col_password, pass);

		long id = loginDb.insert(table_login, null, contentValues);
		loginDb.close();
		return id;
	}

	public static long insertUserDetails(Context context, String uname,
			String email, String Phone_no, String membership_Id) {
		Log.d("test", "User details added:" + uname);
		SQLiteDatabase messageDb = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// This table has no key, so repeated calls store duplicate rows for the same user.
		messageDb.execSQL("create table if not exists " + table_user_detials
				+ "(" + col_uname + " text," + col_email + " text,"
				+ col_number + " text," + col_mem_number + " text)");

		ContentValues contentValues = new ContentValues();
		contentValues.put(col_uname, uname);
		contentValues.put(col_email, email);
		contentValues.put(col_number, Phone_no);
		contentValues.put(col_mem_number, membership_Id);

		long id = messageDb.insert(table_user_detials, null, contentValues);
		messageDb.close();
		return id;
	}

	public void deleteMsgs(Context context, String table) {
		SQLiteDatabase notificationDB = context.openOrCreateDatabase(db_name,
				Context.MODE_PRIVATE, null);
		// A null where clause deletes every row of the named table but keeps the table. This is an
		// instance method, so callers need a DatabaseUtil object.
		notificationDB.delete(table, null, null);
		notificationDB.close();
	}
}
