/*
 * Closes the finance-style password dialog from its close image; going through the dialog's own
 * dismiss also clears the typed password.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class FinanceCancelListener implements View.OnClickListener {

    final PayPasswordDialog dialog;

    FinanceCancelListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }//end of onClick

}//end of FinanceCancelListener
