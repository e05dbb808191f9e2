/*
 * Click listener for the password popup's cancel button; it just dismisses the popup it was
 * created with.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class PayPwdDismissListener implements View.OnClickListener {

    final PayPasswordPopup popup;
    
    PayPwdDismissListener(PayPasswordPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
