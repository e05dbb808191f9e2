/*
 * Click listener that closes the transfer message screen by finishing the activity it was built
 * with.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final TransferToAccountMsgActivity msgAct;

    CloseClickListener(TransferToAccountMsgActivity activity) {
        msgAct = activity;
    }

    @Override
    public final void onClick(View v) {
        msgAct.finish();
    }
}
