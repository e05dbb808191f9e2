/*
 * When the bound view is clicked, opens TransferToAccountMsgActivity for a result under request
 * code 9 with the input activity's extras bundle.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class OpenTransferMsgListener implements View.OnClickListener {
    final TransferToAccountInputActivity inputAct;

    OpenTransferMsgListener(TransferToAccountInputActivity activity) {
        inputAct = activity;
    }

    @Override
    public final void onClick(View v) {
        inputAct.openActivityForResultWithExtra(TransferToAccountMsgActivity.class, null, inputAct.extras, 9);
    }
}
