/*
 * Retry action for IndianaPanicBuy: closes DialogManager's popup if one is showing, then calls
 * submitPurchase on the activity to send the purchase again.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class IndianaRetryClickListener implements View.OnClickListener {

    final IndianaPanicBuy activity;

    IndianaRetryClickListener(IndianaPanicBuy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        activity.submitPurchase();
    }
}
