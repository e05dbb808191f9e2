/*
 * Closes DetailsTransferToCardQueryActivity when the view this listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class TransferToCardQueryBackListener implements View.OnClickListener {

    final DetailsTransferToCardQueryActivity activity;

    TransferToCardQueryBackListener(DetailsTransferToCardQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
