package com.ralrinia.mobilepay.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneInputWatcher implements TextWatcher {

    final PhoneAuthenticationActivity activity;

    PhoneInputWatcher(PhoneAuthenticationActivity phoneauthenticationactivity) {
        activity = phoneauthenticationactivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.sureButton.setEnabled(true);
        } else {
            activity.sureButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
