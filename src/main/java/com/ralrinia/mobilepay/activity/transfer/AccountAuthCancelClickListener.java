/*
 * Cancel handler for the real-name prompt that TransferWaySelectActivity shows on the to-account
 * path. It only closes DialogManager's confirm dialog and starts nothing else.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class AccountAuthCancelClickListener implements View.OnClickListener {

    final TransferWaySelectActivity activity;

    AccountAuthCancelClickListener(TransferWaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogManager.getInstance().dismissConfirm();
    }
}
