/*
 * Reads and writes one user's saved login row through UserDao, opening it per call and closing its
 * database before returning. loadAccount queries by account name and copies the accounts, pass and
 * saved columns into a map whose keys end with that name. saveAccount looks up the same name, then
 * either updates pass and saved on the matching row of the YBpay table or inserts a new row
 * holding all three values.
 */
package com.ralrinia.mobilepay.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import com.ralrinia.mobilepay.db.UserDao;

/**
 * 账户信息本地存储
 */
public final class AccountStore {
	/**
	 * 从本地读取用户账号信息
	 */
	public static Map<String, String> loadAccount(Context context, String name) {
		Map<String, String> account = null;

		UserDao userDao = new UserDao(context);
		userDao.open();

		Cursor cursor = userDao.queryAccount(new String[] { "_id",
				"accounts", "pass", "saved" },
				new String[] { name });

		// When no row matches, the result stays null rather than an empty map, so callers must
		// check for null.
		if (cursor.getCount() > 0) {
			int indexAccounts = cursor
					.getColumnIndexOrThrow("accounts");
			int indexPass = cursor.getColumnIndexOrThrow("pass");
			int indexSaved = cursor.getColumnIndexOrThrow("saved");
			// Each pass builds a fresh map, so if several rows match only the last one's values
			// are returned; with name "u1" the keys are "ACCOUNTu1", "PWDu1" and "SAVEDu1".
			do {
				account = new HashMap<String, String>();
				account.put("ACCOUNT" + name, cursor.getString(indexAccounts));
				account.put("PWD" + name, cursor.getString(indexPass));
				account.put("SAVED" + name, cursor.getString(indexSaved));
			} while (cursor.moveToNext());
		}
		cursor.close();
		userDao.database.close();
		return account;
	}

	/**
	 * 本地保存用户账号信息
	 */
	public static void saveAccount(Context context, String name, String pin,
			String saved) {

		UserDao userDao = new UserDao(context);
		userDao.open();
		Cursor cursor = userDao.queryAccount(new String[] { "_id" },
				new String[] { name });
		// The row id of the match becomes the update's where clause, so only that row changes and
		// its stored accounts value is kept.
		if (cursor.getCount() > 0) {
			int rowId = cursor.getInt(cursor
					.getColumnIndexOrThrow("_id"));
			cursor.close();
			ContentValues updateValues = new ContentValues();
			updateValues.put("pass", pin);
			updateValues.put("saved", saved);
			userDao.database.update("YBpay", updateValues, "_id=" + rowId, null);
			userDao.database.close();
		} else {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("accounts", name);
			values.put("pass", pin);
			values.put("saved", saved);
			userDao.database.insert("YBpay", null, values);
			userDao.database.close();
		}
	}

}
