/*
 * Keeps the default pay-password dialog's confirm button in step with its password field: any
 * non-empty text enables it with the normal button background, and clearing the field disables it
 * again. It writes to the dialog's confirmButton directly, so it is attached only after onCreate
 * has looked that button up.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class DialogButtonTextWatcher implements TextWatcher {

    final PayPasswordDialog dialog;

    DialogButtonTextWatcher(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }//end of afterTextChanged

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }//end of beforeTextChanged

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (0 < s.length()){
            this.dialog.confirmButton.setEnabled(true);
            this.dialog.confirmButton.setBackgroundResource(R.drawable.hz_dialog_button_bg);
        } else {
            this.dialog.confirmButton.setEnabled(false);
            this.dialog.confirmButton.setBackgroundResource(R.drawable.hz_cancel_press);
        }
    }//end of onTextChanged

}//end of DialogButtonTextWatcher
