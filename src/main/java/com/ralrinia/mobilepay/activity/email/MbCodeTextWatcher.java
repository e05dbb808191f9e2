/*
 * Does for UpdatePhoneMBAndPayActivity what BankCodeTextWatcher does for the bank screen. Typing
 * in the watched field sets retryFlag and clearing it resets the flag. The next button is enabled
 * with icon_btn_red_bg only when PayUiUtils.and2 accepts sessionFlag and retryFlag; otherwise it
 * is disabled with hz_btn_state2.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class MbCodeTextWatcher implements TextWatcher {
    final UpdatePhoneMBAndPayActivity activity;

    MbCodeTextWatcher(UpdatePhoneMBAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 0) {
            activity.retryFlag = true;
            if (PayUiUtils.and2(activity.sessionFlag,
                    activity.retryFlag)) {
                activity.next.setEnabled(true);
                activity.next.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.next.setEnabled(false);
                activity.next
                        .setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // An empty field disables the button directly, so deleting the code blocks the next
            // step even when the phone field is filled.
            activity.retryFlag = false;
            activity.next.setEnabled(false);
            activity.next.setBackgroundResource(R.drawable.hz_btn_state2);
        }

    }
}
