/*
 * Retry hook for a failed payment response: onRetry reruns checkPasswordThenPay on the activity
 * held by the wrapped PaymentResponseCallback.
 */
package com.ralrinia.mobilepay.activity.payment;

final class PaymentErrorRetryCallback implements PaymentRetryCallback {
    final PaymentResponseCallback callback;

    PaymentErrorRetryCallback(final PaymentResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onRetry() {
        callback.activity.checkPasswordThenPay();
    }
}
