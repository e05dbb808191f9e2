/*
 * Cancel-button listener that dismisses its TransferConfirmDialog; the dialog attaches it in
 * initListeners.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class TransferCancelListener implements View.OnClickListener {
    final TransferConfirmDialog dialog;

    TransferCancelListener(TransferConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
