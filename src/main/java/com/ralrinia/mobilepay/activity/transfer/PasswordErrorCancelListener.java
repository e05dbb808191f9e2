/*
 * First button of the wrong-pay-password popup built by TransferConfirmCallback. It closes the
 * popup if it is showing and then calls confirmTransfer on the confirm activity again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PasswordErrorCancelListener implements View.OnClickListener {
    final TransferConfirmCallback confirmCallback;

    PasswordErrorCancelListener(TransferConfirmCallback callback) {
        confirmCallback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        confirmCallback.confirmAct.confirmTransfer();
    }
}
