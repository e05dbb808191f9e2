/*
 * Go-back listener for PaySuccessDialog. It dismisses the popup first and then notifies the
 * optional DismissListener.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class SuccessConfirmListener implements View.OnClickListener {
    final PaySuccessDialog dialog;
    
    SuccessConfirmListener(PaySuccessDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDismiss();
        }
    }
}
