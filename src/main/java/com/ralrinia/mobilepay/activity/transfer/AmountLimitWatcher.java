/*
 * Keeps the bank-card amount to at most seven integer digits with no leading zero (a lone "0" is
 * allowed) and at most two decimals, deleting one character each time the text stops matching the
 * pattern.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制金额格式：整数部分最多七位，小数最多两位
 */
final class AmountLimitWatcher implements TextWatcher {
    final TransferToBankCardInputActivity owner;
    /**
     * Set while this watcher edits the text, because editable.delete re-enters afterTextChanged
     * and that nested call must do nothing.
     */
    private boolean updating;

    AmountLimitWatcher(final TransferToBankCardInputActivity activity) {
        owner = activity;
        updating = false;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!updating) {
            String text = editable.toString();
            updating = true;
            int length = text.length();
            if (length <= 0) {
                updating = false;
                return;
            }

            // On a mismatch, "0.123" loses its last character to become "0.12", "05" loses its
            // leading zero to become "5", and "12345678" loses its last digit. A mismatch that
            // starts with "0" is at least two characters long, so substring(1, 2) stays in range.
            if (!text.matches("^(([1-9]{1}\\d{0,6})|([0]{1}))(\\.(\\d){0,2})?$")) {
                if ("0".equals(text.substring(0, 1))) {
                    if (".".equals(text.substring(1, 2))) {
                        editable.delete(length - 1, length);
                    } else {
                        editable.delete(0, 1);
                    }
                } else {
                    editable.delete(length - 1, length);
                }
            }
            updating = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
