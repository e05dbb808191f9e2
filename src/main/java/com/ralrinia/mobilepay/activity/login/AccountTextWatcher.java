/*
 * Tracks whether the phone-number field has any text and keeps LoginActivity's login button in
 * step with it. It sets hasAccount, and PasswordTextWatcher sets hasPassword the same way. The
 * button becomes enabled and red only when both flags are true, and emptying either field disables
 * it again with the hz_btn_state2 background.
 */
package com.ralrinia.mobilepay.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class AccountTextWatcher implements TextWatcher {

    /**
     * Owning screen; its hasAccount, hasPassword and loginButton fields are read and written
     * directly.
     */
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // onTextChanged runs the same check, so the flag and button end up in the same state
        // whichever of the two callbacks fires last for an edit.
        if (s.length() > 0) {
            activity.hasAccount = true;
            if (PayUiUtils.and2(activity.hasAccount, activity.hasPassword)) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            }
        } else {
            // Only this field's flag is cleared, and the button is disabled even if the password
            // field still has text.
            activity.hasAccount = false;
            activity.loginButton.setEnabled(false);
            activity.loginButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as afterTextChanged; for example, deleting the last digit gives length 0 and
        // disables the button here first.
        if (s.length() > 0) {
            activity.hasAccount = true;
            if (PayUiUtils.and2(activity.hasAccount, activity.hasPassword)) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            }
        } else {
            activity.hasAccount = false;
            activity.loginButton.setEnabled(false);
            activity.loginButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
