/*
 * Runs after each edit and, when the text breaks the amount pattern, deletes a single character
 * rather than rebuilding the text. That deletion fires this watcher again, and the shared
 * activity.formatting flag stops the nested call from doing any work.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount input to digits with at most two decimal places.
 */
final class AddQuickCardAmountWatcher implements TextWatcher {
    final AddQuickCardActivity activity;

    AddQuickCardAmountWatcher(AddQuickCardActivity active) {
        activity = active;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!activity.formatting) {
            String temp = s.toString();
            activity.formatting = true;
            int posDot = temp.length();
            // Empty text passes untouched; the flag has to be cleared on this early return or
            // every later edit would be skipped.
            if (posDot <= 0) {
                activity.formatting = false;
                return;
            }
            if (!temp.matches("^\\d*(\\.(\\d){0,2})?$")) {
                // With a leading 0, a dot in second place drops the last character ("0.123"
                // becomes "0.12"), otherwise the 0 itself is removed. Any other text loses its
                // last character, so "1.234" becomes "1.23".
                if ("0".equals(temp.substring(0, 1))) {

                    if (".".equals(temp.substring(1, 2))) {
                        s.delete(posDot - 1, posDot);
                    } else {
                        s.delete(0, 1);
                    }

                } else
                    s.delete(posDot - 1, posDot);
            }
            activity.formatting = false;
        }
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
