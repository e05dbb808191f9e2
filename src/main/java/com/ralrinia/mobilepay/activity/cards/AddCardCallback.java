/*
 * Handles the server's reply to an add-card request made from ReservePhoneAuthenticationActivity.
 * It hides the loading dialog, then either shows the failure message or shows a hint. When that
 * hint is dismissed, AddCardDoneListener closes the activity with a result code.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class AddCardCallback implements ResponseCallback {
    final ReservePhoneAuthenticationActivity activity;

    AddCardCallback(ReservePhoneAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        // A null response is treated as a network failure. The loading dialog is hidden first in
        // both branches so it is not left on screen behind the toast.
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
            // Any RSP_CD other than "000000" counts as failure and its RSP_MSG is shown; only the
            // code PWM22160 also finishes the activity.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {

                activity.showToast(responseHeader.opt("RSP_MSG").toString());
                if ("PWM22160".equals(responseHeader.opt("RSP_CD").toString())) {
                    activity.finish();
                }

            } else {
                // On success the activity stays open until the hint is dismissed, and the result
                // is set then.
                ToastManager.getInstance().showHint(activity.context, activity.context.getString(R.string.hz_addcard_doingmsg), new AddCardDoneListener(this));
            }
        }
    }
}
