/*
 * Gives RegisterSetGestureActivity a PasswordEncryptor whose onResult is empty, so the flag, token
 * and extra it receives leave the activity unchanged.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

final class EmptyTaskCallback extends PasswordEncryptor {
    final RegisterSetGestureActivity activity;

    EmptyTaskCallback(RegisterSetGestureActivity a, Context ctx) {
        super(ctx);
        activity = a;
    }

    @Override
    public final void onResult(Boolean flag, String token, String extra) {
    }
}
