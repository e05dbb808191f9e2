/*
 * Turns password dialog events into order steps on ConfirmOrderActivity, reading and writing its
 * payPassword, passwordDialog and submitPayment directly. Confirm and verified both copy the typed
 * password onto the activity and close the dialog. Confirm then submits the payment, while
 * verified opens the SMS code dialog instead. An error closes the dialog and hands its text and
 * value to PayUiUtils, with a retry callback that can restart payment.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;

/**
 * Receives the password dialog's confirm, error and verified events.
 */
final class ConfirmOrderActionCallback implements DialogCallback {

    final ConfirmOrderActivity activity;

    ConfirmOrderActionCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        // submitPayment runs last, after payPassword has been set from the dialog.
        activity.submitPayment();
    }

    @Override
    public final void onResult(String text, String value) {
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        PayUiUtils.handlePasswordError(activity, text, value, new ConfirmOrderRetryCallback(this));
    }

    @Override
    public final void onVerified() {
        // A verified password is kept, then the SMS code dialog opens.
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        ConfirmOrderActivity.showSmsCodeDialog(activity);
    }
}
