/*
 * Sets cardNoValidFlag from whether the card number text is non-empty and refreshes the next
 * button: enabled with the red background only when PayUiUtils.and3 accepts all three validity
 * flags, otherwise disabled with the hz_btn_state2 background.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 根据输入内容更新下一步按钮的可用状态
 */
final class CardNumberWatcher implements TextWatcher {
    final TransferToBankCardInputAct owner;

    CardNumberWatcher(final TransferToBankCardInputAct act) {
        owner = act;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (sequence.length() > 0) {
            // The flag is set first so the check sees the current input.
            owner.cardNoValidFlag = true;
            if (PayUiUtils.and3(owner.cardNoValidFlag, owner.nameValidFlag, owner.amountValidFlag)) {
                owner.nextButton.setEnabled(true);
                owner.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                owner.nextButton.setEnabled(false);
                owner.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Empty text disables the button at once without consulting the other two flags.
            owner.cardNoValidFlag = false;
            owner.nextButton.setEnabled(false);
            owner.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
