/*
 * Closes DetailsWithdrawQueryActivity when the view this listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class WithdrawQueryBackListener implements View.OnClickListener {

    final DetailsWithdrawQueryActivity activity;

    WithdrawQueryBackListener(DetailsWithdrawQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
