/*
 * Runs once the SMS code dialog reports success: it closes that dialog if it is still showing and
 * sends the payment with the password that PasswordDialogListener stored earlier.
 */
package com.ralrinia.mobilepay.activity.payment;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

/**
 * 短信验证码校验完后的回调
 *
 */
final class SmsDialogListener implements SmsVerifiedListener {
    final PaymentCenterAct activity;

    SmsDialogListener(PaymentCenterAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerified() {
        if (activity.smsDialog.isShowing()) {
            activity.smsDialog.dismiss();
        }
        activity.pay();
    }
}
