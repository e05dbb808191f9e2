/*
 * Called when SMS verification passes on TransferToAccountResultAct. It closes authDialog if it is
 * showing and then calls sendTransfer.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

/**
 * 身份认证对话框验证通过回调。
 * <ul>
 *   <li>关闭身份认证对话框</li>
 *   <li>执行 sendTransfer 提交转账</li>
 * </ul>
 */
class DialogDismissCallback implements SmsVerifiedListener {
    final TransferToAccountResultAct activity;

    DialogDismissCallback(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified() {
        if (activity.authDialog.isShowing()) {
            activity.authDialog.dismiss();
        }
        // The dialog is closed first, so the transfer request starts with the auth dialog already
        // gone.
        activity.sendTransfer();
    }
}
