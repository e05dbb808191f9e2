/*
 * Keeps SmsCodeDialog's submit button in step with the code field. Any text enables it with the
 * red background, and an empty field disables it with the hz_btn_state2 background that onCreate
 * starts with.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class SureButtonWatcher implements TextWatcher {
    final SmsCodeDialog dialog;

    SureButtonWatcher(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only onTextChanged acts; the other two callbacks are left empty.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CharSequence currentText = charSequence;
        if (currentText.length() > 0) {
            dialog.submitButton.setEnabled(true);
            dialog.submitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            dialog.submitButton.setEnabled(false);
            dialog.submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
