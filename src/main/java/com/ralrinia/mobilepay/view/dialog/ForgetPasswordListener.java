/*
 * Opens the reset-password flow from the finance dialog's forget-password link, marking it as a
 * pay-password reset and starting it for a result with request code 16.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;

final class ForgetPasswordListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    ForgetPasswordListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        this.dialog.activity.openActivityForResultWithExtra(
                ResetPwdWayChoseActivity.class, null, bundle, 16);
    }//end of onClick

}//end of ForgetPasswordListener
