/*
 * Click handler for the confirm button of the wrong-password popup. It closes that popup if it is
 * still showing, then asks the owning recharge activity to submit the recharge.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final RechargePwdListener parent;

    ConfirmDialogClickListener(RechargePwdListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        parent.activity.submitRecharge();
    }
}
