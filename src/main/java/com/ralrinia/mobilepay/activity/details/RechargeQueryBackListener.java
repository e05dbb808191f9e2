/*
 * Closes DetailsRechargeQueryActivity when the view this listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class RechargeQueryBackListener implements View.OnClickListener {

    final DetailsRechargeQueryActivity activity;

    RechargeQueryBackListener(DetailsRechargeQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
