/*
 * Handles the code-check reply for SmsCodeDialog. It hides the loading indicator and clears the
 * code field in every branch. On success it calls the verified listener; otherwise it toasts the
 * server message or the network error.
 */
package com.ralrinia.mobilepay.view.dialog;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SubmitCallback implements ResponseCallback {
    final SmsCodeDialog dialog;

    SubmitCallback(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object obj) {
        if (obj != null) {
            final SmsCodeDialog dialog = this.dialog;
            ToastManager.getInstance().dismissLoading();
            JSONObject responseJson = (JSONObject)obj;
            Object responseHeadObj = responseJson.opt("responseHeader");
            JSONObject responseHead = (JSONObject)responseHeadObj;
            Object responseCode = responseHead.opt("RSP_CD");
            if ("000000".equals(responseCode)) {
                // Clearing the field makes SureButtonWatcher disable submit again; the dialog
                // itself stays open here.
                dialog.smsCodeInput.setText("");
                // listener may be null, and then success only clears the input.
                if (dialog.listener != null) {
                    dialog.listener.onVerified();
                }
            } else {
                Object responseMessageObj = responseHead.opt("RSP_MSG");
                String responseMessage = responseMessageObj.toString();
                dialog.activity.showToast(responseMessage);
                dialog.smsCodeInput.setText("");
            }
        } else {
            SmsCodeDialog dialog = this.dialog;
            ToastManager.getInstance().dismissLoading();
            dialog.activity.showToast(R.string.network_not_work);
            dialog.smsCodeInput.setText("");
        }
    }
}
