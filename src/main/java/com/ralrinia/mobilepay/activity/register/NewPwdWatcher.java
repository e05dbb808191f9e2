/*
 * Tracks whether the new-password field of RegisterSetLoginPwdActivity holds text, setting
 * newPwdChecked, and refreshes sureButton from it. ConfirmPwdWatcher does the same for
 * confirmPwdChecked on the same activity, so whichever field changes last decides the button using
 * both flags. The update runs in onTextChanged and again in afterTextChanged, giving the same
 * state twice per edit.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class NewPwdWatcher implements TextWatcher {
    final RegisterSetLoginPwdActivity activity;

    NewPwdWatcher(RegisterSetLoginPwdActivity a) {
        activity = a;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.newPwdChecked = true;
            // With newPwdChecked just set, the result of PayUiUtils.and2 over the two flags picks
            // the red enabled or grey disabled look.
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Emptying the field greys out the button at once, whatever the confirm field holds.
            activity.newPwdChecked = false;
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
            activity.newPwdChecked = true;
            if (PayUiUtils.and2(activity.newPwdChecked, activity.confirmPwdChecked)) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.newPwdChecked = false;
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
