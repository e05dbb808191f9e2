/*
 * Close-icon listener for SmsCodeDialog; it dismisses only while the dialog is showing, so clicks
 * on a hidden dialog do nothing.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class SmsCancelListener implements View.OnClickListener {
    final SmsCodeDialog dialog;

    SmsCancelListener(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
