/*
 * When its view is clicked, opens TransferContactsActivity for a result under request code 13 and
 * passes along the input activity's current extras bundle.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class OpenContactsClickListener implements View.OnClickListener {
    final TransferToAccountInputActivity inputAct;

    OpenContactsClickListener(TransferToAccountInputActivity activity) {
        inputAct = activity;
    }

    @Override
    public final void onClick(View v) {
        inputAct.openActivityForResultWithExtra(TransferContactsActivity.class, null, inputAct.extras, 13);
    }
}
