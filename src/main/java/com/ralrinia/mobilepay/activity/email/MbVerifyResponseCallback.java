/*
 * Handles the reply to the MB-and-pay verification request of UpdatePhoneMBAndPayActivity. The
 * loading dialog is hidden on every path. Success (RSP_CD "000000") opens UpdateBindPhoneActivity
 * with the activity's extras and request code 100, and a null reply shows the network error. Any
 * other code shows a message chosen from the header.
 */
package com.ralrinia.mobilepay.activity.email;

import org.json.JSONObject;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class MbVerifyResponseCallback implements ResponseCallback {
    final UpdatePhoneMBAndPayActivity activity;

    MbVerifyResponseCallback(UpdatePhoneMBAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseObject) {
        if (responseObject != null) {
            JSONObject jsonObject = (JSONObject) responseObject;
            JSONObject responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            if (!"000000"
                    .equals(responseHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // optString yields an empty string for a missing RSP_MSG, so msg is never null
                // here.
                String msg = responseHeader.optString(
                        "RSP_MSG").toString();
                // For code URM20051 the server text is replaced by dialog_humburn_eara_30 whenever
                // it contains "0" or "null". For example, a message of "null", or any text with
                // the digit 0 in it, gets the local string, while other text is shown as sent.
                if ("URM20051".equals(responseHeader
                        .optString("RSP_CD"))) {
                    if (msg.contains("0") || msg.contains("null")) {
                        activity.showToast(R.string.dialog_humburn_eara_30);
                    } else {
                        activity.showToast(msg);
                    }
                } else {
                    activity.showToast(msg);
                }
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.openActivityForResultWithExtra(
                        UpdateBindPhoneActivity.class, null,
                        activity.extras, 100);
            }

        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
