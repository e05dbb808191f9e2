/*
 * Dismisses DialogManager's popup only when isPopupShowing reports one, so a repeated or late
 * click finds nothing to close and does nothing.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class IndianaDismissClickListener implements View.OnClickListener {

    final IndianaPanicBuy activity;

    IndianaDismissClickListener(IndianaPanicBuy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
