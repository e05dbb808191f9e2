/*
 * On click, sets COME to "6" in the activity's extras and starts
 * WeakRealNameAuthenticationActivity for a result with request code 23. It then closes the confirm
 * dialog.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * FinanceMsgRealNameClickListener
 */
final class FinanceMsgRealNameClickListener implements View.OnClickListener  {

    final FinanceMsgAct activity;

    FinanceMsgRealNameClickListener(FinanceMsgAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The key is written into the activity's own bundle, so it remains set for any later
        // launch that reuses extras.
        this.activity.extras.putString("COME", "6");
        this.activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, this.activity.extras, 23);
        DialogManager.getInstance().dismissConfirm();
    }
}
