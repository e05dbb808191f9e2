/*
 * Next-button handler. When the static validateInput accepts the activity's fields, it starts the
 * card-info query with the activity's current cardNo.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class NextStepClickListener implements View.OnClickListener {

    final TransferToBankCardInputAct activity;

    NextStepClickListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TransferToBankCardInputAct.validateInput(activity)) {
            TransferToBankCardInputAct.queryCardInfo(activity, activity.cardNo);
        }
    }
}
