package com.ralrinia.mobilepay.base;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsCodeObserver extends ContentObserver {
	final BaseActivity baseActivity;

	private Cursor cursor = null;

	// 收件箱
	private String smsInboxUri = "content://sms/inbox";

	private String[] projection = { "_id", "address", "body", "read" };
	private String selection = " address=? and read=?";
	private String[] selectionArgs = { "8613900000000", "0" };
	private String sortOrder = "_id desc";

	private EditText codeEdit;
	private Activity hostActivity;

	public SmsCodeObserver(BaseActivity owner, Activity activity, Handler handler, EditText editText) {

		super(handler);
		this.baseActivity = owner;
		this.codeEdit = editText;
		this.hostActivity = activity;
	}

	/**
	 * 从短信文本内容中提取验证码
	 *
	 * @param str
	 * @return
	 */
	private static String extractVerifyCode(String str) {
		String temp = "";
		String regEx = "(?<![0-9])([0-9]{6})(?![0-9])";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		while (m.find()) {
			temp = m.group();
		}
		return temp;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// 读取收件箱中短信
		cursor = this.hostActivity.getContentResolver().query(Uri.parse(smsInboxUri), projection, "read=?", new String[] { "0" }, sortOrder);

		if (cursor.moveToNext()) {

			String address = cursor.getString(cursor.getColumnIndex("address"));// 发件人地址
			String body = cursor.getString(cursor.getColumnIndex("body"));// 获取短信内容

			if (address.contains("10690329015026")) {
				codeEdit.setText(extractVerifyCode(body));
			} else if (address.contains("106571203805152")) {
				codeEdit.setText(extractVerifyCode(body));
			}
		}
		cursor.close();

	}
}
