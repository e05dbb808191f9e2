/*
 * Cancel button of the default password dialog: closes it only if it is showing, and the dialog's
 * own dismiss clears the typed password.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class PayCancelListener implements View.OnClickListener {

    final PayPasswordDialog dialog;

    PayCancelListener(PayPasswordDialog dialog) {
        this.dialog = dialog;

    }// construction method

    @Override
    public final void onClick(View v) {
        if (this.dialog.isShowing()){
            this.dialog.dismiss();
        }
    }// end of onClick

}// end of PayCancelListener
