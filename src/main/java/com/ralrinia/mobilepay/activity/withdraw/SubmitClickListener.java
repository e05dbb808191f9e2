/*
 * Submit button on the amount-entry screen; it hands the whole action to the activity's
 * submitAmount.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final WithdrawInputMoneyActivity activity;

    SubmitClickListener(WithdrawInputMoneyActivity param) {
        activity = param;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitAmount();
    }
}
