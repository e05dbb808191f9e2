/*
 * Tracks whether the confirm-password field of RegisterSetLoginPwdActivity holds text and keeps
 * sureButton in step. It writes confirmPwdChecked, while NewPwdWatcher writes newPwdChecked on the
 * same activity, and each watcher reads both flags, so whichever field changes last decides the
 * button. The same update runs in onTextChanged and again in afterTextChanged, so each edit
 * applies it twice with the same result.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class ConfirmPwdWatcher implements TextWatcher {
    final RegisterSetLoginPwdActivity activity;

    ConfirmPwdWatcher(RegisterSetLoginPwdActivity a) {
        activity = a;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.confirmPwdChecked = true;
            // The button follows what PayUiUtils.and2 returns for both flags, so the other field's
            // state counts as much as this one's text.
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // An empty field disables the button directly, without consulting and2.
            activity.confirmPwdChecked = false;
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.confirmPwdChecked = true;
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.confirmPwdChecked = false;
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
