/*
 * A PasswordEncryptor subclass built with a context and the KeyExchangeCallback that created it;
 * its onResult override ignores the outcome it is given.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

/**
 * 控密会话监听
 */
class KeyExchangeListener extends PasswordEncryptor {
    final KeyExchangeCallback callback;

    KeyExchangeListener(KeyExchangeCallback callback, Context context) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean success, String sessionId, String connErrorMsg) {
    }
}
