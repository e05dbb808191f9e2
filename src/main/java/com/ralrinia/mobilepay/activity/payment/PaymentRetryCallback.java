/*
 * Callback passed to PayUiUtils.handlePasswordError; both of its implementations here rerun
 * checkPasswordThenPay.
 */
package com.ralrinia.mobilepay.activity.payment;

public interface PaymentRetryCallback {
    void onRetry();
}
