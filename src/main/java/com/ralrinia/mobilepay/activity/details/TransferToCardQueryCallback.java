/*
 * Reacts to a transfer-to-card detail query reply. The content of the reply is not read. Any
 * non-null reply hides the loading dialog and calls the activity's fillViews, while null shows the
 * network-failure toast.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class TransferToCardQueryCallback implements ResponseCallback {

    final DetailsTransferToCardQueryActivity activity;

    TransferToCardQueryCallback(DetailsTransferToCardQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object results) {
        if (results != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // The view data comes from the activity itself, not from results.
            activity.fillViews();

        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // The dialog is hidden before this toast, as in the non-null branch.
            activity.showToast(R.string.network_not_work);
        }


    }

}
