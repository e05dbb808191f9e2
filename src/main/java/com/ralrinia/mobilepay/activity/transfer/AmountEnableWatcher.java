/*
 * Keeps the transfer input screen's buttons in step with whether the watched field holds any text.
 * A non-empty field shows the clear button and enables next with the red background. An empty
 * field hides the clear button and disables next with the other background.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;

final class AmountEnableWatcher implements TextWatcher {
    final TransferToAccountInputAct inputAct;

    AmountEnableWatcher(TransferToAccountInputAct act) {
        inputAct = act;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only emptiness is tested, not content, so a field holding just "." still enables next.
        if (s.length() > 0) {
            inputAct.clearButton.setVisibility(View.VISIBLE);
            inputAct.nextButton.setEnabled(true);
            inputAct.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            inputAct.clearButton.setVisibility(View.GONE);
            inputAct.nextButton.setEnabled(false);
            inputAct.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
