/*
 * Retry hook for a password dialog error: onRetry reaches PaymentCenterAct through the wrapped
 * PasswordDialogListener and reruns checkPasswordThenPay, which may show the password dialog
 * again.
 */
package com.ralrinia.mobilepay.activity.payment;

final class RetryPaymentCallback implements PaymentRetryCallback {
    final PasswordDialogListener listener;

    RetryPaymentCallback(final PasswordDialogListener passwordDialogListener) {
        listener = passwordDialogListener;
    }

    @Override
    public final void onRetry() {
        listener.activity.checkPasswordThenPay();
    }
}
