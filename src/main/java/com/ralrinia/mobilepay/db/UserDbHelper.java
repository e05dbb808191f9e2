/*
 * Opens dbUser.db at schema version 1 and creates the YBpay table with an autoincrement _id and
 * accounts, pass and saved text columns. onUpgrade drops a table named path and then runs the same
 * create statement; the helper keeps a reference to the UserDao that built it.
 */
package com.ralrinia.mobilepay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UserDbHelper extends SQLiteOpenHelper {

	final UserDao userDao;
	public UserDbHelper(UserDao dao,Context context) {
		super(context, "dbUser.db", null, 1);
		userDao = dao;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table "
				+ UserDao.TABLE_NAME
				+ " (_id integer primary key autoincrement,accounts text not null, pass text not null, saved text not null);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists path");
		db.execSQL("create table "
				+ UserDao.TABLE_NAME
				+ " (_id integer primary key autoincrement,accounts text not null, pass text not null, saved text not null);");
	}

}
