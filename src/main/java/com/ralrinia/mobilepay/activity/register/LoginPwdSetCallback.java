/*
 * Receives the encrypted login password for RegisterSetLoginPwdActivity: it hides the loading
 * dialog and, on success, stores the token before saveRegisterPasswords runs.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

final class LoginPwdSetCallback extends PasswordEncryptor {
    final RegisterSetLoginPwdActivity activity;

    LoginPwdSetCallback(RegisterSetLoginPwdActivity a, Context ctx) {
        super(ctx);
        activity = a;
    }

    @Override
    public final void onResult(Boolean flag, String token, String extra) {
        activity.loadingDialog.hide();
        // The Boolean flag is unboxed here, so a null flag throws.
        if (flag) {
            activity.loginPassword = token;
            RegisterSetLoginPwdActivity.saveRegisterPasswords(activity);
        }
    }
}
