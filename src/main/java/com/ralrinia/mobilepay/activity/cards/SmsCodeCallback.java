/*
 * Handles the reply to an SMS-code request for ReservePhoneAuthenticationActivity. It hides the
 * loading dialog and shows network or server errors as toasts. On success it stores Token and
 * PaygateNo on the activity, shows the SMS_TOS message, starts the countdown and locks the send
 * button.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SmsCodeCallback implements ResponseCallback {
    final ReservePhoneAuthenticationActivity activity;

    SmsCodeCallback(ReservePhoneAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        if (response == null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            final JSONObject json = (JSONObject) response;
            final JSONObject responseHeader = (JSONObject) json.opt("responseHeader");
            final JSONObject body = (JSONObject) json.opt("body");
            // On failure only RSP_MSG is shown; token, paygateNo and the send button are left
            // unchanged.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
            } else {
                activity.token = body.optString("Token");
                activity.paygateNo = body.optString("PaygateNo");
                activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
                // The countdown starts before the send button is locked.
                activity.smsCountdownHelper.start();
                // The button is made unclickable and given the hz_checkbtn_bg2 background, so no
                // further code request can be sent from it.
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        }
    }
}
