/*
 * Handles the login response for RegisterSetGestureActivity. A null response shows the
 * network-failure toast; an error RSP_CD shows either a locked-password message or the server's
 * RSP_MSG; success builds the user profile map from the body, caches it, stores login markers in
 * shared preferences, copies last-login fields into the activity's extras and opens MainActivity.
 * The loading dialog is hidden first on both the null and non-null paths.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class LoginResponseCallback implements ResponseCallback {
    final RegisterSetGestureActivity activity;

    LoginResponseCallback(RegisterSetGestureActivity a) {
        activity = a;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.hide();
            JSONObject json = (JSONObject) response;
            JSONObject header = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");
            // Any RSP_CD that is not the string "000000", including a non-string value, counts as
            // an error.
            if (!"000000".equals(header.opt("RSP_CD"))) {
                String msg = header.opt("RSP_MSG").toString();
                // URM20048 maps to the locked-password string only when RSP_MSG contains the
                // character 0; other URM20048 messages are shown as sent.
                if ("URM20048".equals(header.opt("RSP_CD").toString()) && msg.contains("0")) {
                    activity.showToast(R.string.hz_loginpassword_islock);
                } else {
                    activity.showToast(header.opt("RSP_MSG").toString());
                }
            } else {
                // This branch reads body without a null check, so a success response must carry a
                // body.
                Map<String, String> map = new HashMap<>();
                map.put("LOGIN_NAME", activity.userId);
                map.put("AUTH_STATE", body.optString("AUTH_STATE"));
                map.put("BALANCE", body.optString("BALANCE"));
                map.put("BIND_PHONE", body.optString("BIND_PHONE"));
                map.put("USER_STATE", body.optString("USER_STATE"));
                map.put("USER_NAME", StringUtils.isBlank(body.optString("USER_NAME")) ? "" : body.optString("USER_NAME"));
                // ID_NO is decrypted from hex only when not blank; a blank value is stored as an
                // empty string.
                map.put("ID_NO", StringUtils.isBlank(body.optString("ID_NO")) ? "" : DesUtil.decryptFromHex(body.optString("ID_NO")));
                map.put("CARD_NUM", body.optString("CARD_NUM"));
                map.put("USER_NO", body.optString("USER_NO"));
                map.put("USER_STATE", body.optString("USER_STATE"));
                map.put("EMAIL", body.optString("EMAIL"));
                // The profile is cached before initSessionEncryptor and the preference writes, and
                // MainActivity opens last.
                AndroidApplication.getInstance().getStringCache().put("MAP_USER_LOGINED", map);
                RegisterSetGestureActivity.initSessionEncryptor(activity);
                // Unlike GestureVerifyCallback2, this path also stores tempUserId, the USER_NO and
                // JUDEGELOGOUT set to "no" alongside ISLOGIN.
                SharedPrefsStore.putSharedString(activity.context, "tempUserId", activity.userId);
                SharedPrefsStore.putSharedString(activity.context, "USER_NO", body.optString("USER_NO"));
                SharedPrefsStore.putSharedString(activity.context, "JUDEGELOGOUT", "no");
                SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "yes");
                // LAST_LOG_TM, LAST_LOG_DT and CHECK_INFO travel to MainActivity through the
                // shared extras Bundle.
                activity.extras.putString("LAST_LOG_TM", body.optString("LAST_LOG_TM"));
                activity.extras.putString("LAST_LOG_DT", body.optString("LAST_LOG_DT"));
                activity.extras.putString("CHECK_INFO", body.optString("CHECK_INFO"));
                activity.openActivityWithExtra(MainActivity.class, activity.extras, true);
            }
        } else {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.hide();
            activity.showToast(R.string.network_not_work);
        }
    }
}
