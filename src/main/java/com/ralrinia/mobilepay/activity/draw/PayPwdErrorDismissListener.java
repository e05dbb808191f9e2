/*
 * One of the two listeners ConfirmOrderResponseCallback hands to the URM20051 password-error
 * popup. A click only closes that popup if it is showing and does nothing else.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PayPwdErrorDismissListener implements View.OnClickListener {

    final ConfirmOrderResponseCallback callback;

    PayPwdErrorDismissListener(ConfirmOrderResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
