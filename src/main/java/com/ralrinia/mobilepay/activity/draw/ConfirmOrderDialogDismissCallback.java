/*
 * Once the SMS step reports verified, closes the activity's authDialog if it is still showing,
 * then submits the payment with the state already held on ConfirmOrderActivity.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

final class ConfirmOrderDialogDismissCallback implements SmsVerifiedListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderDialogDismissCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerified() {
        if (activity.authDialog.isShowing()) {
            activity.authDialog.dismiss();
        }
        activity.submitPayment();
    }
}
