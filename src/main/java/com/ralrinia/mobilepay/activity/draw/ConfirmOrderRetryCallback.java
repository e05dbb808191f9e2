/*
 * Retry hook given to PayUiUtils.handlePasswordError. onRetry restarts the order through
 * ConfirmOrderActivity.startPayment, using the activity and amount reached through the stored
 * action callback.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.activity.payment.PaymentRetryCallback;

final class ConfirmOrderRetryCallback implements PaymentRetryCallback {

    final ConfirmOrderActionCallback confirmCallback;

    ConfirmOrderRetryCallback(ConfirmOrderActionCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public final void onRetry() {
        ConfirmOrderActivity.startPayment(confirmCallback.activity, confirmCallback.activity.amount);
    }
}
