/*
 * Handles the SMS code request response for the quick-card screen. Every path hides the loading
 * dialog if it is showing and sets recoverButton enabled, so the button is enabled again after
 * failure and success alike.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class AddQuickCardSmsCallback implements ResponseCallback {
    final AddQuickCardActivity activity;

    AddQuickCardSmsCallback(AddQuickCardActivity activtiy) {
        this.activity = activtiy;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // The response arrives as a Map; any RSP_CD other than "000000" shows RSP_MSG and
            // stops.
            Map body = (Map) response;
            if (!"000000".equals(body.get("RSP_CD"))) {
                activity.showToast(body.get("RSP_MSG").toString());
                activity.recoverButton.setEnabled(true);
                return;
            }

            else {
                activity.smsSender = body.get("SMS_SENDER").toString();
                activity.channelSeqNo = body.get("RSP_CHANNEL_SEQNO").toString();


                // Starting smsTimer and clearing clickable keeps the button inert during the
                // countdown even though it is enabled; AddQuickCardSmsTimer.onFinish makes it
                // clickable again.
                activity.smsTimer.start();
                activity.recoverButton.setClickable(false);
                activity.recoverButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
                activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
                activity.recoverButton.setEnabled(true);
            }

        }

        else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
            activity.recoverButton.setEnabled(true);
        }

    }

}
