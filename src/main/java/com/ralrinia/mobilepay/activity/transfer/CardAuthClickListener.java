/*
 * Confirm handler for the real-name prompt on the bank-card path. It sets authType to "1", opens
 * WeakRealNameAuthenticationActivity with COME "8" and request code 23, and then closes the
 * dialog.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class CardAuthClickListener implements View.OnClickListener  {

    final TransferWaySelectActivity activity;

    CardAuthClickListener(TransferWaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any authType other than "2", this one included, makes onActivityResult open
        // TransferToBankCardInputAct after result code 172.
        activity.authType = "1";
        activity.extras.putString("COME", "8");
        activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.extras, 23);
        DialogManager.getInstance().dismissConfirm();
    }
}
