/*
 * Handles the forget-password button of the popup that TransferSubmitCallback shows for a URM20051
 * reply. It closes that popup, then opens ResetPwdWayChoseActivity for result with OPER_PW_TYPE
 * PAY_PASSWORD.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 密码错误忘记密码点击监听器。
 * <p>跳转到重置支付密码页面，类型设为 PAY_PASSWORD。
 */
class ForgetPayPwdClickListener implements View.OnClickListener {
    /**
     * This callback is used only to reach the TransferToAccountResultAct that launches the reset
     * screen.
     */
    final TransferSubmitCallback submitCallback;

    ForgetPayPwdClickListener(TransferSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        Bundle bundle = new Bundle();
        bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        // Request code 16 identifies this launch when its result comes back.
        submitCallback.activity.openActivityWithBundleForResult(
                ResetPwdWayChoseActivity.class, bundle, 16);
    }
}
