/*
 * Handles a reset-submission response for ResetLoginBankNumberActivity. Each branch hides the
 * loading dialog. A failed header toasts RSP_MSG and, for code PWM23514, also calls
 * showPictureCode. Success calls hidePictureCode, sets COME to COME_LOGINPWD_MB_AND_PHONE in
 * extras, and opens UpdatePwdActivity through openActivityForResultWithExtra. A null response
 * toasts the network string.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 *  登录密码重置提交回调类。
 */
class LoginPwdResetCallback implements ResponseCallback {
    final ResetLoginBankNumberActivity activity;

    LoginPwdResetCallback(ResetLoginBankNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            JSONObject resp = (JSONObject) response;
            JSONObject headerResp = (JSONObject) resp.opt("responseHeader");
            resp.opt("body");
            // Any RSP_CD other than "000000", including a missing one, takes the failure path.
            if (!"000000".equals(headerResp.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(headerResp.opt("RSP_MSG").toString());
                // The toast is shown first, so for PWM23514 the message appears and the picture
                // code is revealed.
                if ("PWM23514".equals(headerResp.opt("RSP_CD").toString())) {
                    activity.showPictureCode();
                }
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.hidePictureCode();
                activity.extras.putString("COME", "COME_LOGINPWD_MB_AND_PHONE");
                // Passes null as the second argument and 100 as the request code.
                activity.openActivityForResultWithExtra(UpdatePwdActivity.class, null, activity.extras, 100);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
