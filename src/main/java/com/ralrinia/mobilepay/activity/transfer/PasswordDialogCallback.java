/*
 * Receives the outcomes of the pay-password dialog on TransferToAccountResultAct, and each path
 * closes passwordDialog if it is showing. onConfirm stores the password and calls sendTransfer.
 * onVerified stores it and opens the SMS auth dialog through showAuthDialog. onResult handles a
 * rejected password.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 支付密码对话框结果回调。
 *
 * <p>处理用户在密码输入对话框中的操作：
 * <ul>
 *   <li>确认：调用 sendTransfer</li>
 *   <li>验证通过：打开短信验证框</li>
 *   <li>失败：显示锁定提示，或弹出重新输入/忘记密码提示框</li>
 * </ul>
 */
class PasswordDialogCallback implements DialogCallback {
    final TransferToAccountResultAct activity;

    PasswordDialogCallback(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The password is read before dismiss, while the dialog still holds it.
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        activity.sendTransfer();
    }

    @Override
    public void onResult(String code, String message) {
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }

        // Any 0 or the word null in the message gives the lock toast. Other messages open a popup
        // whose retry and forget-password listeners both hold this callback, so they can reach the
        // activity.
        if (message.contains("0") || message.contains("null")) {
            activity.showToast(R.string.hz_paypassword_islock);
        } else {
            DialogManager.getInstance().showIconPopup(activity,
                    2,
                    message,
                    R.string.hz_againinputpassword, R.string.FORGET_PWD,
                    activity, new RetryPasswordClickListener(this),
                    new ForgetPasswordClickListener(this));
        }
    }

    @Override
    public void onVerified() {
        // The verified password is copied before the SMS dialog opens.
        activity.payPassword = activity.passwordDialog.getPassword();
        if (activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
        }
        TransferToAccountResultAct.showAuthDialog(activity);
    }
}
