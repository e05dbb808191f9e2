/*
 * Click handler owned by a PasswordResultHandler. It closes any showing DialogManager popup, then
 * opens ResetPwdWayChoseActivity from the handler's activity with request code 16.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ResetPayPwdClickListener implements View.OnClickListener {

    final PasswordResultHandler owner;

    ResetPayPwdClickListener(PasswordResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }

        // A new Bundle is built here, so only OPER_PW_TYPE is sent and none of the activity's own
        // extras go along.
        Bundle extras = new Bundle();
        extras.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        owner.activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, extras, 16);
    }
}
