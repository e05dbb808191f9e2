/*
 * On click, dismisses the confirm dialog held by the DialogManager singleton. Unlike the popup
 * listener, it does not first check whether anything is showing.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * FinanceMsgPopupCloseClickListener
 */
final class FinanceMsgPopupCloseClickListener implements View.OnClickListener {

    final FinanceMsgAct activity;

    FinanceMsgPopupCloseClickListener(FinanceMsgAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogManager.getInstance().dismissConfirm();
    }
}
