/*
 * Handles the reply to the final TxnApp4080010 login request sent by ServerResultCallback or
 * RetryClickListener. An error code clears the password field and shows a toast. On "000000" it
 * caches selected body fields under "MAP_USER_LOGINED" and saves the user number, last user id and
 * login flags to shared preferences. It also puts the last-login details into paramBundle, then
 * finishes or opens MainActivity depending on loginType. A null reply shows the network toast.
 */
package com.ralrinia.mobilepay.activity.login;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class LoginResponseCallback implements ResponseCallback {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object json) {
        if (json != null) {
            // Hidden for every non-null reply, success or error, before the reply is parsed.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject jsonResults = (JSONObject) json;
            // 得到返回的头和体
            JSONObject responseHeader = (JSONObject) jsonResults.opt("responseHeader");
            JSONObject body = (JSONObject) jsonResults.opt("body");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.passwordInput.clear();
                String msg = responseHeader.opt("RSP_MSG").toString();
                // Only code "URM20048" with a message containing the character "0" shows the local
                // hz_loginpassword_islock text. ServerResultCallback applies the same rule.
                if ("URM20048".equals(responseHeader.opt("RSP_CD").toString()) && msg.contains("0")) {
                    activity.showToast(R.string.hz_loginpassword_islock);
                } else {
                    activity.showToast(responseHeader.opt("RSP_MSG").toString());
                }
            } else {
                // JUDEGELOGOUT "no" here and ISLOGIN "yes" below are the login flags written on
                // success.
                SharedPrefsStore.putSharedString(activity.context, "JUDEGELOGOUT", "no");
                Map<String, String> userMap = new HashMap<>();
                userMap.put("LOGIN_NAME", body.optString("LOGIN_NAME"));// 账户
                userMap.put("AUTH_STATE",body.optString("AUTH_STATE"));//认证标识
                userMap.put("BALANCE", body.optString("BALANCE"));// 余额
                userMap.put("BIND_PHONE",body.optString("BIND_PHONE"));// 绑定手机号
                // Blank names are stored as "". ID_NO is decrypted from hex only when it is not
                // blank, so DesUtil never sees blank input.
                userMap.put("USER_NAME", StringUtils.isBlank(body.optString("USER_NAME")) ? "" : body.optString("USER_NAME"));// 用户名
                userMap.put("ID_NO", StringUtils.isBlank(body.optString("ID_NO")) ? "" : DesUtil.decryptFromHex(body.optString("ID_NO")));// 身份证号
                userMap.put("CARD_NUM", body.optString("CARD_NUM"));// 卡号
                userMap.put("USER_NO", body.optString("USER_NO"));//用户号
                userMap.put("USER_STATE",body.optString("USER_STATE"));//用户状态
                userMap.put("EMAIL", body.optString("EMAIL"));// 用户邮箱
                // These three values go into paramBundle, which becomes MainActivity's extras;
                // when loginType is "1" they are stored but that screen is not opened.
                String time = body.optString("LAST_LOG_TM");
                String date = body.optString("LAST_LOG_DT");
                String checkinfo = body.optString("CHECK_INFO");
                activity.paramBundle.putString("LAST_LOG_TM", time);
                activity.paramBundle.putString("LAST_LOG_DT", date);
                activity.paramBundle.putString("CHECK_INFO", checkinfo);
                SharedPrefsStore.putSharedString(activity.context, "USER_NO", body.optString("USER_NO"));
                AndroidApplication.getInstance()
                        .getStringCache().put("MAP_USER_LOGINED",
                        userMap);

                // Saved so the next onCreate prefills the number field with it.
                SharedPrefsStore.putSharedString(activity.context, "tempUserId", activity.userId);
                SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "yes");

                // loginType "1" returns to the caller. Any other value, including the default "0",
                // opens MainActivity with paramBundle.
                if (activity.loginType.equals("1")) {
                    activity.finish();
                } else {
                    activity.openActivityWithExtra(MainActivity.class, activity.paramBundle, true);
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
