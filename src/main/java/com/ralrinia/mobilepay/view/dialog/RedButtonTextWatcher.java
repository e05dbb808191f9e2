/*
 * Enables the finance dialog's confirm button with a red background whenever the password field
 * holds at least one character. When the field is emptied, it disables the button and restores the
 * same idle background that onCreate set. It writes to the dialog's confirmButton, so it is
 * attached only after that button is looked up.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class RedButtonTextWatcher implements TextWatcher {

    final PayPasswordDialog dialog;

    RedButtonTextWatcher(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (0 < s.length()){
            this.dialog.confirmButton.setEnabled(true);
            this.dialog.confirmButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            this.dialog.confirmButton.setEnabled(false);
            this.dialog.confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }//end of onTextChanged

}//end of RedButtonTextWatcher
