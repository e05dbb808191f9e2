/*
 * Receives the payment password dialog's outcomes for PaymentCenterAct. A confirmed password goes
 * straight to pay(), and a verified one opens the SMS code dialog, whose SmsDialogListener later
 * calls pay(). An error result is passed to PayUiUtils.handlePasswordError with a retry that
 * reruns checkPasswordThenPay. Each path closes the password dialog first.
 */
package com.ralrinia.mobilepay.activity.payment;

import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

/**
 * 支付密码对话框回调
 * 密码输入后回调
 *
 */
final class PasswordDialogListener implements DialogCallback {
    final PaymentCenterAct activity;

    PasswordDialogListener(PaymentCenterAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The password is read before dismissing, so pay() sends the entered password as PAY_PASS.
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        activity.pay();
    }

    @Override
    public final void onVerified() {
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        // A verified password goes on to SMS verification. That dialog is created
        // once with business code "6" and reused.
        if (activity.smsDialog == null) {
            activity.smsDialog = new SmsCodeDialog(activity, new SmsDialogListener(activity));
            activity.smsDialog.setBusinessCode("6");
        }
        activity.smsDialog.show();
    }

    @Override
    public final void onResult(String code, final String message) {
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        // The retry callback wraps this listener and reaches the activity through its activity
        // field.
        PayUiUtils.handlePasswordError(activity, code, message, new RetryPaymentCallback(this));
    }
}
