/*
 * Listener passed last to the URM20051 password-error popup. It closes the popup if it is showing,
 * then opens ResetPwdWayChoseActivity for result with request code 16, reaching the order activity
 * through the stored ConfirmOrderResponseCallback.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ResetPwdClickListener implements View.OnClickListener {

    final ConfirmOrderResponseCallback callback;

    ResetPwdClickListener(ConfirmOrderResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        // A new Bundle carries only OPER_PW_TYPE = PAY_PASSWORD, so the order activity's extras
        // are not passed on.
        Bundle extra5 = new Bundle();
        extra5.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        callback.activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, extra5, 16);
    }
}
