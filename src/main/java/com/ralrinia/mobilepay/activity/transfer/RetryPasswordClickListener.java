/*
 * Handles the retry button of the wrong-password popup built by PasswordDialogCallback. It closes
 * the popup through DialogManager and calls submitTransfer on the activity again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 密码错误重新输入点击监听器。
 * <p>关闭弹窗后重新调用 submitTransfer()。
 */
class RetryPasswordClickListener implements View.OnClickListener {
    final PasswordDialogCallback passwordCallback;

    RetryPasswordClickListener(PasswordDialogCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    public void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        // The popup is dismissed first, so it is gone before submitTransfer starts the new
        // attempt.
        passwordCallback.activity.submitTransfer();
    }
}
