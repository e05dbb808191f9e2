/*
 * Second button of the wrong-pay-password popup shown by TransferConfirmCallback. It closes that
 * popup and then, from the confirm activity, opens the reset-method chooser for the pay password
 * under request code 16.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

//忘记密码
final class ForgetPasswordClickListener2 implements View.OnClickListener {
    final TransferConfirmCallback confirmCallback;

    ForgetPasswordClickListener2(TransferConfirmCallback callback) {
        confirmCallback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
        // The bundle carries one extra, OPER_PW_TYPE, and it is always set to PAY_PASSWORD.
        Bundle bundle = new Bundle();
        bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        confirmCallback.confirmAct.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, bundle, 16);
    }
}
