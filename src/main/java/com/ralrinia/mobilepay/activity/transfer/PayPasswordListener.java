/*
 * Handles the outcomes of the pay password dialog for TransferToAccountConfirmAct. Both success
 * paths copy the typed password into payPassword, close the dialog and submit. A failure result
 * either offers retry and reset, or reports that the password is locked.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 支付密码对话框回调
 */
final class PayPasswordListener implements DialogCallback {
    final TransferToAccountConfirmAct owner;

    PayPasswordListener(final TransferToAccountConfirmAct act) {
        owner = act;
    }

    @Override
    public final void onConfirm() {
        owner.payPassword = owner.passwordDialog.getPassword();
        if (owner.passwordDialog.isShowing()) {
            owner.passwordDialog.dismiss();
        }

        owner.submitTransfer();
    }

    @Override
    public final void onResult(String code, String message) {
        if (owner.passwordDialog.isShowing()) {
            owner.passwordDialog.dismiss();
        }

        // A message containing neither "0" nor "null" opens a popup whose buttons retry entry or
        // open password reset; any other message, "null" for example, shows the locked-password
        // toast.
        if (!message.contains("0") && !message.contains("null")) {
            DialogManager.getInstance().showIconPopup(owner.context, 2, message, R.string.hz_againinputpassword, R.string.FORGET_PWD, owner, new RetryPasswordClickListener2(this), new ResetPwdClickListener(this));
        } else {
            owner.showToast(R.string.hz_paypassword_islock);
        }
    }

    @Override
    public final void onVerified() {
        owner.payPassword = owner.passwordDialog.getPassword();
        if (owner.passwordDialog.isShowing()) {
            owner.passwordDialog.dismiss();
        }

        // Unlike onConfirm, this path submits through the static submitWithPassword.
        TransferToAccountConfirmAct.submitWithPassword(owner);
    }
}
