/*
 * Click handler that calls finish() on the TransferContactsActivity given to its constructor,
 * whichever view was clicked.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

final class ActivityFinishClickListener implements View.OnClickListener {

    final TransferContactsActivity activity;

    ActivityFinishClickListener(TransferContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
