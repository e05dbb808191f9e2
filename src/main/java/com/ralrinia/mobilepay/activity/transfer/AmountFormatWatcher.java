/*
 * Trims an amount field after each edit so that it fits a lone 0 or at most seven integer digits
 * with no leading zero, plus an optional point with up to two decimals. When the text fails to
 * match, one character is removed, and the formatting flag stops the nested callback that this
 * removal causes from running the check again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

final class AmountFormatWatcher implements TextWatcher {
    final TransferToAccountInputActivity inputAct;
    /**
     * Set while this watcher edits the text, because delete on the Editable calls afterTextChanged
     * again and the flag makes that nested call return at once.
     */
    private boolean formatting;

    AmountFormatWatcher(TransferToAccountInputActivity activity) {
        inputAct = activity;
        formatting = false;
    }

    @Override
    public final void afterTextChanged(Editable amount) {
        if (formatting) {
            return;
        }
        String amountStr = amount.toString();
        formatting = true;
        int end = amountStr.length();
        if (end <= 0) {
            formatting = false;
            return;
        }
        Pattern pattern = Pattern
                .compile("^(([1-9]{1}\\d{0,6})|([0]{1}))(\\.(\\d){0,2})?$");
        if (!pattern.matcher(amountStr).matches()) {
            // A failing text that begins with "0" has at least two characters, since "0" alone
            // matches, so substring(1, 2) stays in range. "0.123" loses its last digit and becomes
            // "0.12", while "05" loses its leading zero and becomes "5".
            if ("0".equals(amountStr.substring(0, 1))) {
                if (".".equals(amountStr.substring(1, 2))) {
                    amount.delete(end - 1, end);
                } else {
                    amount.delete(0, 1);
                }
            } else {
                // Other failures drop the last character: "12345678" becomes "1234567" and
                // "12.345" becomes "12.34". Each call removes one character at most.
                amount.delete(end - 1, end);
            }
        }
        formatting = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
    }
}
