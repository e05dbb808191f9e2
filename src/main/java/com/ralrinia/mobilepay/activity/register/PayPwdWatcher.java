/*
 * Tracks whether the pay-password field of RegisterSetPayPwdActivity holds text, setting the
 * activity's newPwdChecked, and refreshes finishButton. The button turns red and enabled only when
 * PayUiUtils.and2 returns true for newPwdChecked together with confirmPwdChecked, so the confirm
 * flag takes part in every decision. The same update runs in onTextChanged and afterTextChanged,
 * so each edit applies it twice.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PayPwdWatcher implements TextWatcher {
    final RegisterSetPayPwdActivity activity;

    PayPwdWatcher(RegisterSetPayPwdActivity a) {
        activity = a;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.newPwdChecked = true;
            // Here the button follows and2's answer for both flags, not only this field's text.
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.finishButton.setEnabled(true);
                activity.finishButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.finishButton.setEnabled(false);
                activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // An empty field disables finishButton directly, without calling and2.
            activity.newPwdChecked = false;
            activity.finishButton.setEnabled(false);
            activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.newPwdChecked = true;
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.finishButton.setEnabled(true);
                activity.finishButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.finishButton.setEnabled(false);
                activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.newPwdChecked = false;
            activity.finishButton.setEnabled(false);
            activity.finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
