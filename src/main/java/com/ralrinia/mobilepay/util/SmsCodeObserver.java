package com.ralrinia.mobilepay.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 获取短信验证码请求监听
public class SmsCodeObserver extends ContentObserver {

    static final String TAG = SmsCodeObserver.class.getSimpleName();
    private Activity activity = null;
    private String lastCode = "";
    private EditText targetField = null;
    private String sender;

    public SmsCodeObserver(final Activity activity, final EditText targetField, final String sender) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
        this.targetField = targetField;
        this.sender = sender;
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        super.onChange(selfChange, uri);

        // 处理监听到的资讯
        final Cursor cursor = activity.managedQuery(uri, new String[]{"_id", "address", "body", "read"},
                "address=? and read=?", new String[]{sender, "0"}, "date desc");

        if (cursor != null && cursor.moveToFirst()) {
            // 获取验证码
            final String body = cursor.getString(cursor.getColumnIndex("body"));
            Log.d(TAG, "verification sms received");
            // The code is the first run of exactly six digits, so other numbers in the body, such
            // as a validity time, are left out. Example: "code 123456, valid 5 min" gives "123456".
            final String pattern = "(?<![0-9])[0-9]{6}(?![0-9])";
            final Pattern regEx = Pattern.compile(pattern);
            final Matcher matcher = regEx.matcher(body.toString());
            lastCode = matcher.find() ? matcher.group() : "";
            // The field is left unchanged when the body holds no six-digit code.
            if (!StringUtils.isBlank(lastCode))
                targetField.setText(lastCode);
        }
    }
}
