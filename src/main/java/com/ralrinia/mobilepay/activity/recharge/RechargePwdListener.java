/*
 * Reacts to the three outcomes of the recharge password dialog, all through the shared
 * RechargeHasCardActivity. onConfirm sends the recharge request, onVerified opens SMS
 * verification, and onResult handles a rejected password. onResult either reports a locked
 * password or opens a popup whose two buttons are ConfirmDialogClickListener and
 * ResetPwdClickListener. Both of those hold this listener so they can reach the activity.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * Password dialog callbacks for recharge. onConfirm and onVerified both copy the typed password into
 * payPassword before dismissing the dialog.
 */
final class RechargePwdListener implements DialogCallback {
    final RechargeHasCardActivity activity;

    RechargePwdListener(RechargeHasCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        activity.sendRechargeRequest();
    }

    @Override
    public final void onResult(String result, String pswErrorNum) {
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        // The error count arrives as text. A value containing "0" or the text "null" is treated as
        // locked, so "0" toasts the lock message, while "2" opens the retry/forget popup with "2"
        // passed in.
        if (pswErrorNum.contains("0") || pswErrorNum.contains("null")) {
            activity.showToast(R.string.hz_paypassword_islock);
        } else {
            DialogManager.getInstance().showIconPopup(activity.context, 0,
                    pswErrorNum,
                    R.string.hz_againinputpassword,
                    R.string.FORGET_PWD,
                    activity, new ConfirmDialogClickListener(this),
                    new ResetPwdClickListener(this));
        }
    }

    @Override
    public final void onVerified() {
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        // A verified password goes on to SMS verification.
        activity.showSmsDialog();
    }
}
