/*
 * Handles the response to submitting the pay password from InputPwdActivity, in the same shape as
 * LoginPwdCallback. Failures dismiss the dialog first and toast RSP_MSG, which is read with
 * optString. The hz_paypassword_islock string replaces it only for URM20051 when the message
 * contains a 0. Success stores encryptedPwd and pwdHash in extras, sets COME to
 * COME_PAYPWD_REMEMBER, and opens UpdatePwdActivity for result with request code 100.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 支付密码提交回调
 */
class PayPwdCallback implements ResponseCallback {
    final InputPwdActivity activity;

    PayPwdCallback(InputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            JSONObject resp = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) resp.opt("responseHeader");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // optString yields "" instead of throwing when RSP_MSG or RSP_CD is absent, so a
                // bare header still reaches a toast, possibly an empty one.
                String respMsg = responseHeader.optString("RSP_MSG");
                String respCode = responseHeader.optString("RSP_CD");
                if ("URM20051".equals(respCode)) {
                    // Any 0 counts, so "10" selects the lock string just as "0" does.
                    if (respMsg.contains("0")) {
                        activity.showToast(R.string.hz_paypassword_islock);
                    } else {
                        activity.showToast(respMsg);// 其他动态提示
                    }
                } else {
                    activity.showToast(respMsg);
                }
            } else {
                activity.extras.putString("PAY_PASSWORD", activity.encryptedPwd);
                activity.extras.putString("PAY_PASSWORDMD5", activity.pwdHash);
                activity.extras.putString("COME", "COME_PAYPWD_REMEMBER");
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                // The dialog is dismissed before the new screen opens, and the extras are filled
                // before both steps.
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
