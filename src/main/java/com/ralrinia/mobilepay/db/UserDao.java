/*
 * Deletes and looks up rows of the YBpay table by the accounts column. open() must run first,
 * because it creates the helper and the writable database the other methods use.
 */
package com.ralrinia.mobilepay.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class UserDao {
	 public SQLiteDatabase database;
	 public UserDbHelper helper;
	 private Context context;
	 public static final String TABLE_NAME = "YBpay";

	 public UserDao(Context ctx) {
		 context = ctx;
	 }

	public final UserDao open() {
		helper = new UserDbHelper(this, context);
		database = helper.getWritableDatabase();
		return this;
	}

    public final boolean deleteAccount(String accounts) {
        return database.delete(TABLE_NAME, "accounts=?", new String[]{accounts}) > 0;
    }

	public final Cursor queryAccount(String[] args,String[] p){
		Cursor result = database.query(TABLE_NAME, args, "accounts=?", p, null,
				null, null);
		// moveToFirst puts the cursor on the first matching row so callers can read it directly;
		// with no match it fails, so callers must check the count before reading.
		if (result != null && !result.isFirst()) {
			result.moveToFirst();
		}
		return result;
	}
}
