/*
 * Keeps the finish button on the pay-password screen in step with the confirm field. Any non-empty
 * text sets confirmPwdChecked. The button is enabled with the red background only when
 * PayUiUtils.and2 of newPwdChecked and confirmPwdChecked returns true; otherwise it is disabled
 * with the hz_btn_state2 background. newPwdChecked is only read here, never changed.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PayPwdTextWatcher implements TextWatcher {
    final RegisterSetPayPwdActivity activity;

    PayPwdTextWatcher(RegisterSetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // With text present, the early returns skip the reset further down, so that reset only
        // runs for an empty field.
        if (s.length() > 0) {
            activity.confirmPwdChecked = true;
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.finishButton.setEnabled(true);
                activity.finishButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                return;
            } else {
                activity.finishButton.setEnabled(false);
                activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
                return;
            }
        }
        // An empty field, such as after deleting the last character, clears the flag and disables
        // the button whatever newPwdChecked holds.
        activity.confirmPwdChecked = false;
        activity.finishButton.setEnabled(false);
        activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Repeats the onTextChanged logic on the final text, so the flag and the button agree with
        // the field after every edit.
        if (s.length() > 0) {
            activity.confirmPwdChecked = true;
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.finishButton.setEnabled(true);
                activity.finishButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                return;
            } else {
                activity.finishButton.setEnabled(false);
                activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
                return;
            }
        }
        activity.confirmPwdChecked = false;
        activity.finishButton.setEnabled(false);
        activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
    }
}
