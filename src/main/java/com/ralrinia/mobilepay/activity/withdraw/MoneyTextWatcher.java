/*
 * Text watcher on the withdrawal amount field that trims any input which no longer fits the money
 * pattern, removing one character per edit.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

final class MoneyTextWatcher implements TextWatcher {
    final WithdrawInputMoneyActivity activity;
    /**
     * Set while this watcher edits the text, so the afterTextChanged call triggered by its own
     * delete returns at once.
     */
    private boolean busy;

    MoneyTextWatcher(WithdrawInputMoneyActivity param) {
        busy = false;
        this.activity = param;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.busy) {
            String text = editable.toString();
            this.busy = true;
            int length = text.length();
            if (length <= 0) {
                this.busy = false;
                return;
            }

            // Allow at most 7 integer digits and 2 decimals
            if (!text.matches("^(([1-9]{1}\\d{0,6})|([0]{1}))(\\.(\\d){0,2})?$")) {
                if (("0").equals(text.substring(0, 1))) {
                    if (".".equals(text.substring(1, 2))) {
                        editable.delete(length - 1, length);
                    }
                    else {
                        editable.delete(0, 1);
                    }
                }
                else {
                    editable.delete(length - 1, length);
                }
            }

            this.busy = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}

}
