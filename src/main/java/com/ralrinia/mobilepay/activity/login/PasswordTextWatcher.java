/*
 * Tracks whether the password field has any text and keeps LoginActivity's login button in step
 * with it. It sets hasPassword, and AccountTextWatcher sets hasAccount the same way. The button
 * becomes enabled and red only when both flags are true, and emptying the password disables it
 * again with the hz_btn_state2 background.
 */
package com.ralrinia.mobilepay.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PasswordTextWatcher implements TextWatcher {

    /**
     * Owning screen; its hasAccount, hasPassword and loginButton fields are read and written
     * directly.
     */
    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // onTextChanged runs the same check, so the flag and button end up in the same state
        // whichever of the two callbacks fires last for an edit.
        if (s.length() > 0) {
            activity.hasPassword = true;
            if (PayUiUtils.and2(activity.hasAccount, activity.hasPassword)) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            }
        } else {
            // Only hasPassword is cleared, and the button is disabled even if the number field
            // still has text.
            activity.hasPassword = false;
            activity.loginButton.setEnabled(false);
            activity.loginButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as afterTextChanged; for example, typing a first character while a number is
        // present enables the button here.
        if (s.length() > 0) {
            activity.hasPassword = true;
            if (PayUiUtils.and2(activity.hasAccount, activity.hasPassword)) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            }
        } else {
            activity.hasPassword = false;
            activity.loginButton.setEnabled(false);
            activity.loginButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
