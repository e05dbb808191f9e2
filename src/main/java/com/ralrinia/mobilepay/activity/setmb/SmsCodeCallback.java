/*
 * Handles the reply to a request for an SMS verification code on CheckPayPWAndPhoneActivity. On
 * success it toasts the SMS_TOS text, starts the activity's countDownTimer and makes
 * sendCodeButton unclickable with another background. A failure code toasts the server message,
 * and a null reply toasts a network error.
 */
package com.ralrinia.mobilepay.activity.setmb;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 短信验证码回调。
 * <ul>
 *   <li>成功：启动倒计时，禁用发送按钮</li>
 *   <li>失败：显示错误消息</li>
 * </ul>
 */
class SmsCodeCallback implements ResponseCallback {
    final CheckPayPWAndPhoneActivity activity;

    SmsCodeCallback(CheckPayPWAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (null != response) {
            // The dialog is hidden first for every non-null reply, whether it is a success or a
            // failure.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject json = (JSONObject) response;
            JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            json.opt("body");
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG")
                        .toString());
            } else {
                activity.showToast(activity.getResources().getString(
                        R.string.SMS_TOS));
                // The timer and the button lock happen only on a 000000 code, so a failed request
                // leaves sendCodeButton usable for another try.
                activity.countDownTimer.start();
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
