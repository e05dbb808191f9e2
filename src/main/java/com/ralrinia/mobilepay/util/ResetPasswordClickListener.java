/*
 * Click handler that opens ResetPwdWayChoseActivity for a result, with request code 16 and
 * OPER_PW_TYPE set to PAY_PASSWORD. It then finishes the hosting activity, so that screen closes
 * as the reset screen opens.
 */
package com.ralrinia.mobilepay.util;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.base.BaseActivity;

final class ResetPasswordClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    ResetPasswordClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
        this.activity.openActivityForResultWithExtra(
                ResetPwdWayChoseActivity.class, null, bundle, 16);
        this.activity.finish();
    }
}
