/*
 * Closes DetailsTransferAccPayQueryActivity when the view this listener is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class TransferAccPayQueryBackListener implements View.OnClickListener {

    final DetailsTransferAccPayQueryActivity activity;

    TransferAccPayQueryBackListener(DetailsTransferAccPayQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
