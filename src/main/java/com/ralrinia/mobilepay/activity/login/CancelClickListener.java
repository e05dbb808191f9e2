/*
 * Cancel button of the popup that ServerResultCallback shows for code "0000018": it only closes
 * the popup, so no TxnApp4080010 login request is sent.
 */
package com.ralrinia.mobilepay.activity.login;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class CancelClickListener implements View.OnClickListener {

    final ServerResultCallback resultCallback;

    CancelClickListener(ServerResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
