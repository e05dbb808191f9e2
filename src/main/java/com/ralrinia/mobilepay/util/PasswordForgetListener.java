/*
 * Click handler that first closes any popup showing in DialogManager and then, when a
 * PaymentRetryCallback was supplied, asks it to retry.
 */
package com.ralrinia.mobilepay.util;

import android.view.View;

import com.ralrinia.mobilepay.activity.payment.PaymentRetryCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PasswordForgetListener implements View.OnClickListener {
    private final PaymentRetryCallback callback;

    PasswordForgetListener(PaymentRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        // A null callback is allowed; the click then only closes the popup.
        if (callback != null) {
            callback.onRetry();
        }
    }
}
