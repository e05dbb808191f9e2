/*
 * Handles the forgot-password button of the wrong-password popup. The popup is closed first, then
 * ResetPwdWayChoseActivity is opened through the recharge activity with OPER_PW_TYPE set to
 * PAY_PASSWORD in the extras and 16 as the last argument.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ResetPwdClickListener implements View.OnClickListener {
    final RechargePwdListener parent;

    ResetPwdClickListener(RechargePwdListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        Bundle extra = new Bundle();
        extra.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        parent.activity.openActivityForResultWithExtra(
                ResetPwdWayChoseActivity.class,
                null,
                extra,
                16);
    }
}
