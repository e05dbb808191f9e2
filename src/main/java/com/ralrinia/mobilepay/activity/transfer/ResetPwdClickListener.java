/*
 * Handles the forget-password button of the popup built in PayPasswordListener.onResult. It closes
 * the popup if it is showing, then opens ResetPwdWayChoseActivity with OPER_PW_TYPE "PAY_PASSWORD"
 * under request code 16. A new Bundle is used, so the activity's shared extras are not passed.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 忘记密码：跳转到重置支付密码页面
 */
final class ResetPwdClickListener implements View.OnClickListener {
    final PayPasswordListener owner;

    ResetPwdClickListener(final PayPasswordListener listener) {
        owner = listener;
    }


    @Override
    public final void onClick(View view) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }


        Bundle bundle = new Bundle();
        bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        owner.owner.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, bundle, 16);
    }
}
