/*
 * Handles the send-code reply for SmsCodeDialog. It hides the loading indicator in every branch.
 * On success it toasts a sent notice and starts the resend countdown; otherwise it toasts the
 * server message or the network error.
 */
package com.ralrinia.mobilepay.view.dialog;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SendSmsCallback implements ResponseCallback {
    final SmsCodeDialog dialog;

    SendSmsCallback(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object obj) {
        if (obj != null) {
            ToastManager.getInstance().dismissLoading();
            JSONObject responseJson = (JSONObject)obj;
            Object responseHeaderObj = responseJson.opt("responseHeader");
            JSONObject responseHeader = (JSONObject) responseHeaderObj;
            Object responseCode = responseHeader.opt("RSP_CD");
            // Only an RSP_CD equal to the string "000000" counts as sent; a missing or non-string
            // code takes the error branch.
            if ("000000".equals(responseCode)) {
                dialog.activity.showToast(R.string.SMS_TOS);
                dialog.countDownTimer.start();
            } else {
                Object responseMessageObj = responseHeader.opt("RSP_MSG");
                String responseMessage = responseMessageObj.toString();
                dialog.activity.showToast(responseMessage);
            }
        } else {
            ToastManager.getInstance().dismissLoading();
            dialog.activity.showToast(R.string.network_not_work);
        }
    }
}
