/*
 * Retry button on the withdrawal message screen; it shows the loading dialog and then submits the
 * withdrawal again through the activity.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final WithdrawMsgActivity activity;

    RetryClickListener(WithdrawMsgActivity param) {
        activity = param;
    }

    @Override
    public final void onClick(View view) {
        activity.loadingDialog.show();
        activity.submitWithdraw();
    }
}
