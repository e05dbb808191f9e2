/*
 * On click, dismisses the popup held by the DialogManager singleton. The isPopupShowing check
 * makes a click a no-op when no popup is open.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * FinanceMsgPopupClickListener
 */
final class FinanceMsgPopupClickListener implements View.OnClickListener {

    final FinanceMsgAct activity;

    FinanceMsgPopupClickListener(FinanceMsgAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
