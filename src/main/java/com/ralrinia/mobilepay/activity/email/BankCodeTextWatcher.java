/*
 * Keeps the bank-check form's next button in step with the watched code field. Text in the field
 * sets the activity's retryFlag and an empty field clears it. The button is enabled with the red
 * background only when PayUiUtils.and2 accepts sessionFlag together with retryFlag.
 * BankPhoneTextWatcher sets sessionFlag the same way, so the button state follows both fields.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class BankCodeTextWatcher implements TextWatcher {
    final UpdatePhoneBankAndPayActivity activity;

    BankCodeTextWatcher(UpdatePhoneBankAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            activity.retryFlag = true;
            if (PayUiUtils
                    .and2(activity.sessionFlag, activity.retryFlag)) {
                activity.next.setEnabled(true);
                activity.next
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.next.setEnabled(false);
                activity.next
                        .setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Emptying the field disables the button without calling and2, whatever sessionFlag
            // holds.
            activity.retryFlag = false;
            activity.next.setEnabled(false);
            activity.next
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
