/*
 * Click listener that asks the transfer input activity to show its popup, leaving everything about
 * that popup to showPopup.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class SubmitClickListener3 implements View.OnClickListener {
    final TransferToAccountInputActivity inputAct;

    SubmitClickListener3(TransferToAccountInputActivity activity) {
        inputAct = activity;
    }

    @Override
    public final void onClick(View v) {
        inputAct.showPopup();
    }
}
