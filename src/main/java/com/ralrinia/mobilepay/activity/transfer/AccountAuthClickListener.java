/*
 * Confirm handler for the real-name prompt on the to-account path. It sets authType to "2", opens
 * WeakRealNameAuthenticationActivity with COME "8" and request code 23, and then closes the
 * dialog.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class AccountAuthClickListener implements View.OnClickListener {

    final TransferWaySelectActivity activity;

    AccountAuthClickListener(TransferWaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // onActivityResult reads this value on result code 172 and opens TransferToAccountInputAct
        // rather than the bank-card screen.
        activity.authType = "2";
        activity.extras.putString("COME", "8");
        activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.extras, 23);
        DialogManager.getInstance().dismissConfirm();
    }
}
