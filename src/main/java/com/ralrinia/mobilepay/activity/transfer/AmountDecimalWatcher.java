/*
 * Enables the confirm button of TransferToAccountConfirmAct only while the amount field holds
 * text, and trims the text so at most two digits follow the decimal point: onTextChanged sets the
 * button state and afterTextChanged edits the text.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 限制金额最多两位小数，并根据输入更新确认按钮状态
 */
final class AmountDecimalWatcher implements TextWatcher {
    final TransferToAccountConfirmAct owner;

    AmountDecimalWatcher(final TransferToAccountConfirmAct act) {
        owner = act;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (sequence.length() > 0) {
            owner.confirmButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            owner.confirmButton.setEnabled(true);
        } else {
            owner.confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
            owner.confirmButton.setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int index = text.indexOf(".");

        // With "12.345" the dot is at index 2 and 6 - 2 - 1 = 3 digits follow it, so the character
        // at index 5 is deleted, leaving "12.34"; index > 0 leaves text that starts with the dot
        // untouched.
        if (index > 0 && text.length() - index - 1 > 2) {
            editable.delete(index + 3, index + 4);
        }
    }
}
