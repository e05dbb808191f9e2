/*
 * Handles the response to submitting the login password from InputPwdActivity. A null response
 * dismisses the loading dialog and toasts the network string. A header RSP_CD other than "000000"
 * dismisses the dialog and toasts either the hz_loginpassword_islock string or the server's
 * RSP_MSG. On success it copies activity.encryptedPwd and pwdHash into extras under PAY_PASSWORD
 * and PAY_PASSWORDMD5, sets COME to COME_LOGINPWD_REMEMBER, and opens UpdatePwdActivity for result
 * with request code 100.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 登录密码提交回调
 */
class LoginPwdCallback implements ResponseCallback {
    final InputPwdActivity activity;

    LoginPwdCallback(InputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            JSONObject resp = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) resp.opt("responseHeader");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                String respMsg = responseHeader.opt("RSP_MSG").toString();
                String respCode = responseHeader.opt("RSP_CD")
                        .toString();
                // The lock string is chosen only for code URM20048 when the message contains the
                // character 0 anywhere, so "10" qualifies as well as "0". The same code with any
                // other message falls through to the raw message.
                if ("URM20048".equals(respCode) && respMsg.contains("0")) {
                    activity.showToast(R.string.hz_loginpassword_islock);
                    // The isShowing guard skips dismiss when the dialog is already gone; the
                    // callbacks of ResetLoginBankNumberActivity call hide instead.
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                } else {
                    // 其他错误码
                    activity.showToast(responseHeader.opt("RSP_MSG").toString());
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }
            } else {
                // The extras are filled before openActivityWithBundleForResult runs, so
                // UpdatePwdActivity receives these values.
                activity.extras.putString("PAY_PASSWORD", activity.encryptedPwd);
                activity.extras.putString("PAY_PASSWORDMD5", activity.pwdHash);
                activity.extras.putString("COME", "COME_LOGINPWD_REMEMBER");
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.openActivityWithBundleForResult(UpdatePwdActivity.class, activity.extras, 100);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
