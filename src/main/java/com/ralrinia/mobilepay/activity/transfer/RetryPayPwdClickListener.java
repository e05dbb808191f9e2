/*
 * Handles the retry button of the popup that TransferSubmitCallback shows for a URM20051 reply. It
 * closes the popup and calls submitTransfer on the activity again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 密码错误重新输入点击监听器。
 * <p>关闭弹窗后重新调用 submitTransfer()。
 */
class RetryPayPwdClickListener implements View.OnClickListener {
    final TransferSubmitCallback submitCallback;

    RetryPayPwdClickListener(TransferSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        // Dismissing first keeps the old popup from staying on screen while the new attempt
        // begins.
        submitCallback.activity.submitTransfer();
    }
}
