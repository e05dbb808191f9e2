/*
 * Tracks whether the second watched field has text, storing the answer in authEnabled. After any
 * change it enables the sure button with the red background when PayUiUtils.and2 of smsRequested
 * and authEnabled is true, and otherwise disables it with the hz_btn_state2 background.
 * FirstInputWatcher maintains smsRequested the same way, so either field can switch the button
 * off.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class SecondInputWatcher implements TextWatcher {
    final ReservePhoneAuthenticationActivity activity;

    SecondInputWatcher(ReservePhoneAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s,
                                        final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s,
                                    final int start, final int before, final int count) {
        // The flag is set before and2 is called, so the check uses this field's current state.
        if (s.length() > 0) {
            activity.authEnabled = true;
            if (PayUiUtils.and2(activity.smsRequested, activity.authEnabled)) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // An empty field disables the button directly, whatever smsRequested holds.
            activity.authEnabled = false;
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }
}
