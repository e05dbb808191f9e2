/*
 * Watches the amount input of PreparePaymentAct. Any text enables operButton and sets loadingFlag,
 * and empty text disables both. After each edit, digits beyond the second after the decimal point
 * are removed.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * PreparePaymentAmountWatcher
 */
final class PreparePaymentAmountWatcher implements TextWatcher {

    final PreparePaymentAct activity;

    PreparePaymentAmountWatcher(PreparePaymentAct activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.loadingFlag = true;
            this.activity.operButton.setEnabled(true);
            this.activity.operButton.setBackgroundResource(R.drawable.btn_636_96);
        } else {
            this.activity.loadingFlag = false;
            this.activity.operButton.setEnabled(false);
            this.activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 小数点后最多保留两位
        final String str = s.toString();
        final int index = str.indexOf(".");
        // Example "12.345": index is 2 and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34". That
        // edit triggers another call, which stops at two decimals. A leading "." at index 0 is
        // never trimmed.
        if (index > 0 && str.length() - index - 1 > 2) {
            s.delete(index + 3, index + 4);
        }
    }
}
