/*
 * Send-code click listener that asks SmsCodeDialog for a new SMS code, just as show() does.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class SmsRequestListener implements View.OnClickListener {
    final SmsCodeDialog dialog;

    SmsRequestListener(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.requestSmsCode();
    }
}
