/*
 * Watches the second input of FinanceTurnOutAct and keeps isMmOk equal to whether it holds any
 * text. It mirrors FinanceTurnOutAmountWatcher, which sets isMoneyOk, and both write
 * turnOutButton. The button is enabled with the active background only when PayUiUtils.and2
 * accepts both flags. It goes disabled as soon as this field is empty.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * FinanceTurnOutFieldWatcher
 */
final class FinanceTurnOutFieldWatcher implements TextWatcher  {

    final FinanceTurnOutAct activity;

    FinanceTurnOutFieldWatcher(FinanceTurnOutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.isMmOk = true;
            // A non-empty field on its own does not enable the button. If and2 rejects the pair,
            // the button keeps its previous state.
            if (PayUiUtils.and2(this.activity.isMoneyOk, this.activity.isMmOk)) {
                this.activity.turnOutButton.setEnabled(true);
                this.activity.turnOutButton.setBackgroundResource(R.drawable.btn_636_96);
            }
        } else {
            // An empty field disables the button and gives it the inactive background, whatever
            // isMoneyOk holds.
            this.activity.isMmOk = false;
            this.activity.turnOutButton.setEnabled(false);
            this.activity.turnOutButton.setBackgroundResource(R.drawable.btn_636_96_1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.activity.isMmOk = true;
            if (PayUiUtils.and2(this.activity.isMoneyOk, this.activity.isMmOk)) {
                this.activity.turnOutButton.setEnabled(true);
                this.activity.turnOutButton.setBackgroundResource(R.drawable.btn_636_96);
            }
        } else {
            this.activity.isMmOk = false;
            this.activity.turnOutButton.setEnabled(false);
            this.activity.turnOutButton.setBackgroundResource(R.drawable.btn_636_96_1);
        }
    }
}
