/*
 * Decides where a normal, non-first start goes after the splash delay, using values saved in
 * shared preferences. A logout flag of "yes" goes straight to MainActivity. A non-blank saved user
 * id with a stored account prepares the gesture screen but only sends a handshake request, and
 * HandshakeCallback opens that screen or falls back. Every other case also goes to MainActivity.
 * All three branches put the user id into the activity's shared extras.
 */
package com.ralrinia.mobilepay;

import android.content.Intent;
import android.os.Bundle;

import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class StartPageLoginRunnable implements Runnable {

    final StartPageActivity activity;

    StartPageLoginRunnable(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() { // 从本地获取上次保存的用户ID
        // Clears the login flag before any branch runs, so every start begins logged out.
        SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "no");
        String judgeLogout = SharedPrefsStore.getSharedString(activity.context, "JUDEGELOGOUT");
        String usrId = SharedPrefsStore.getSharedString(activity.context, "tempUserId");
        // The returned map holds the password under "PWD" plus the user id; for user id u1 the key
        // is "PWDu1".
        Map accountInfo = AccountStore.loadAccount(activity.context, usrId);
        // Reuses extras already on the activity, or creates them, so earlier values are kept and
        // new keys are added.
        activity.extras = activity.extras != null
                ? activity.extras : new Bundle();
        if ("yes".equals(judgeLogout)) {
            activity.extras.putString("USRID", usrId);
            // 主界面登录
            activity.intent = new Intent(activity, MainActivity.class);
            activity.intent.putExtras(activity.extras);
            activity.startActivity(activity.intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.fade, R.anim.activity_exit);
        } else if (!StringUtils.isBlank(usrId) && accountInfo != null) {
            activity.extras.putString("USRID", usrId);
            activity.extras.putString("Gesture", "0");
            activity.extras.putString("PWD", (String)accountInfo.get("PWD" + usrId));
            // 手势密码界面
            activity.intent = new Intent(activity, RegisterSetGestureActivity.class);
            activity.intent.putExtras(activity.extras);
            // 执行握手交易
            activity.loadingDialog.show();
            // Unlike the version check, this header carries the saved user id.
            RequestBuilder.buildCommonHeader(activity, usrId);
            HashMap<String, String> jsonBody = new HashMap<String, String>();
            JSONObject request = RequestBuilder.buildRequestJson(
                    ApiPaths.TxnApp4080620, jsonBody);
            HttpClient.getInstance().request(request, new HandshakeCallback(activity));
        } else {
            // This branch also covers a blank or missing user id, which is still put under USRID.
            activity.extras.putString("USRID", usrId);
            // 主界面登录
            activity.intent = new Intent(activity, MainActivity.class);
            activity.intent.putExtras(activity.extras);
            activity.startActivity(activity.intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.fade, R.anim.activity_exit);
        }
    }
}
