/*
 * PasswordEncryptor subclass created by KeyFetchCallback; its onResult receives the result of
 * encrypting the password field. On success it stores the cipher text in activity.password and
 * sends TxnApp5080028 through RequestSender with a ServerResultCallback. On failure it hides the
 * dialog and shows the encryptor's message.
 */
package com.ralrinia.mobilepay.activity.login;

import android.content.Context;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.RequestSender;

final class PassGuardSubmitCallback extends PasswordEncryptor {

    final LoginActivity activity;

    PassGuardSubmitCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean success, String encrypt, String msg) {
        if (success) {
            activity.password = encrypt;
            activity.loadingDialog.hide();
            // The request carries userId, the encrypted password and the loading dialog;
            // ServerResultCallback receives the code and message.
            RequestSender.getInstance().sendRequest(ApiPaths.TxnApp5080028, activity, activity.userId, activity.password, activity.loadingDialog, new ServerResultCallback(this));
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(msg);
        }
    }
}
