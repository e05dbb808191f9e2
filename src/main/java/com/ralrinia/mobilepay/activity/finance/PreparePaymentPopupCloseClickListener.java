/*
 * On click, closes the confirm dialog through the DialogManager singleton, whether or not a dialog
 * is showing.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * PreparePaymentPopupCloseClickListener
 */
final class PreparePaymentPopupCloseClickListener implements View.OnClickListener {

    final PreparePaymentAct activity;

    PreparePaymentPopupCloseClickListener(PreparePaymentAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogManager.getInstance().dismissConfirm();
    }
}
