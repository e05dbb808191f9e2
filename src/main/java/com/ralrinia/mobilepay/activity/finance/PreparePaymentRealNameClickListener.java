/*
 * Click handler for the real-name confirm dialog. It sets COME to "6" in the activity's extras,
 * opens WeakRealNameAuthenticationActivity for a result with request code 23, and then dismisses
 * the shared confirm dialog.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * Description: 实名认证对话框点击事件类
 */
final class PreparePaymentRealNameClickListener implements View.OnClickListener {

    final PreparePaymentAct activity;

    PreparePaymentRealNameClickListener(PreparePaymentAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // This writes into the activity's own extras Bundle, so COME stays set there after the
        // click.
        this.activity.extras.putString("COME", "6");
        this.activity.openActivityWithBundleForResult(
                WeakRealNameAuthenticationActivity.class,
                this.activity.extras, 23);
        DialogManager.getInstance().dismissConfirm();
    }
}
