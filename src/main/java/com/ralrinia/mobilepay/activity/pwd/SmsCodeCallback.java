/*
 * Handles the send-code response for ResetLoginBankNumberActivity. The loading dialog is hidden
 * before anything else. A failed header toasts RSP_MSG. Success toasts the SMS_TOS string, starts
 * activity.smsTimer, and makes sendCodeButton unclickable with the grey drawable. A null response
 * toasts the network string.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 短信验证码提交回调类。
 */
class SmsCodeCallback implements ResponseCallback {
    final ResetLoginBankNumberActivity activity;

    SmsCodeCallback(ResetLoginBankNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject resp = (JSONObject) response;
            JSONObject headerResp = (JSONObject) resp.opt("responseHeader");
            resp.opt("body");
            if (!"000000".equals(headerResp.opt("RSP_CD"))) {
                activity.showToast(headerResp.opt("RSP_MSG").toString());
            } else {
                activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
                activity.smsTimer.start();
                // This uses setClickable(false) rather than the setEnabled calls that the code
                // watchers apply to the same button.
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);// 网络异常
        }
    }
}
