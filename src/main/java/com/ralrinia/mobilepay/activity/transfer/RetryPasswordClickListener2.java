/*
 * Handles the retry button of the popup built in PayPasswordListener.onResult: closes the popup if
 * it is showing, then reopens the pay password dialog through showPasswordDialog(true).
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 关闭弹窗后重新输入密码
 */
final class RetryPasswordClickListener2 implements View.OnClickListener {
    final PayPasswordListener owner;

    RetryPasswordClickListener2(final PayPasswordListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }

        owner.owner.showPasswordDialog(true);
    }
}
