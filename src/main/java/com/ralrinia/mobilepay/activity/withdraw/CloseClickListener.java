/*
 * Click handler that closes the withdrawal message screen by finishing its activity, which returns
 * to the previous screen in the back stack.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WithdrawMsgActivity activity;

    CloseClickListener(WithdrawMsgActivity param) {
        activity = param;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
