/*
 * SMS-verification callback for TransferToBankCardConfirmTwoAct. Once verified, it closes the
 * security dialog if it is still showing and then calls transfer(), so the dialog is gone before
 * that call starts.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

final class TransferConfirmDialogCallback implements SmsVerifiedListener {

    final TransferToBankCardConfirmTwoAct activity;

    TransferConfirmDialogCallback(TransferToBankCardConfirmTwoAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerified() {
        if (activity.securityDialog.isShowing()) {
            activity.securityDialog.dismiss();
        }

        activity.transfer();
    }
}
