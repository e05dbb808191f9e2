/*
 * When onVerified fires, closes TransferToAccountConfirmAct's input dialog if it is still showing
 * and then calls submitTransfer, so the submit happens after the dismiss.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

/**
 * 关闭输入对话框后提交转账
 */
final class DialogDismissListener implements SmsVerifiedListener {
    final TransferToAccountConfirmAct owner;

    DialogDismissListener(final TransferToAccountConfirmAct act) {
        owner = act;
    }


    @Override
    public final void onVerified() {
        if (owner.inputDialog.isShowing()) {
            owner.inputDialog.dismiss();
        }

        owner.submitTransfer();
    }
}
