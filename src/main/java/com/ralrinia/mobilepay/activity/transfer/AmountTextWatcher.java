/*
 * Keeps the amount field of TransferToBankCardInputAct in money form and controls its next button.
 * onTextChanged sets amountValidFlag from whether the text is non-empty. It enables the button
 * only when the card-number, name and amount flags all hold. afterTextChanged then cuts input that
 * breaks the pattern. Its own Editable edits call the watcher again, and the isFormatting flag
 * keeps those nested calls out of the pattern check.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class AmountTextWatcher implements TextWatcher {

    private boolean isFormatting;
    final TransferToBankCardInputAct activity;

    AmountTextWatcher(TransferToBankCardInputAct activity) {
        this.activity = activity;
        this.isFormatting = false;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String str = editable.toString();
        int index = str.indexOf(".");
        // Input with a dot after the first character, or with no dot at all, is checked here.
        if (index != 0) {
            // Drops the third digit after the dot. For "12.345" the index is 2 with three fraction
            // digits, so the character at 5 is removed, leaving "12.34".
            if (index > 0 && str.length() - index - 1 > 2) {
                editable.delete(index + 3, index + 4);
            }

            if (!isFormatting) {
                String value = editable.toString();
                isFormatting = true;
                int len = value.length();
                if (len <= 0) {
                    isFormatting = false;
                } else {
                    // Accepts "0", or one to seven digits with no leading zero, each with an
                    // optional dot and at most two digits after it. "12345678" and "01" fail.
                    String pattern = "^(([1-9]{1}\\d{0,6})|([0]{1}))(\\.(\\d){0,2})?$";
                    if (!value.matches(pattern)) {
                        // On a mismatch exactly one character goes. A leading "0" not followed by
                        // a dot is removed, so "05" becomes "5". In every other case the last
                        // character is removed, so "12345678" becomes "1234567".
                        String subValue = value.substring(0, 1);
                        if ("0".equals(subValue)) {
                            if (".".equals(value.substring(1, 2))) {
                                editable.delete(len - 1, len);
                            } else {
                                editable.delete(0, 1);
                            }
                        } else {
                            editable.delete(len - 1, len);
                        }
                    }

                    isFormatting = false;
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.amountValidFlag = true;
            // The button turns on only after the card-number and name checks have also set their
            // flags.
            if (PayUiUtils.and3(activity.cardNoValidFlag, activity.nameValidFlag, activity.amountValidFlag)) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.amountValidFlag = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
