package com.ralrinia.mobilepay.activity.register;

import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

final class GestureTokenCallback extends PasswordEncryptor {
    final RegisterSetGestureActivity activity;

    GestureTokenCallback(RegisterSetGestureActivity a, Context ctx) {
        super(ctx);
        activity = a;
    }

    @Override
    public final void onResult(Boolean flag, String token, String extra) {
        // The flag is checked here. The token is stored as loginPassword before requestLogin
        // runs on every success call.
        activity.loadingDialog.hide();
        if (!Boolean.TRUE.equals(flag)) {
            return;
        }
        activity.loginPassword = token;
        activity.requestLogin();
    }
}
