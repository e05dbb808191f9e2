/*
 * Retry button of the popup that TransferConfirmResponseListener shows for the URM20051 code. It
 * closes the popup if DialogManager still shows it, then calls confirm() again on the same
 * TransferToBankCardConfirmTwoAct.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ConfirmRetryClickListener implements View.OnClickListener {

    final TransferConfirmResponseListener owner;

    ConfirmRetryClickListener(TransferConfirmResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }

        owner.activity.confirm();
    }
}
