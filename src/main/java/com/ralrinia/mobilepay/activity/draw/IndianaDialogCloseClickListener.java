/*
 * On click, asks the DialogManager singleton to dismiss its confirm dialog, without first checking
 * whether one is showing.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class IndianaDialogCloseClickListener implements View.OnClickListener {

    final IndianaPanicBuy activity;

    IndianaDialogCloseClickListener(IndianaPanicBuy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogManager.getInstance().dismissConfirm();
    }
}
