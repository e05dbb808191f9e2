/*
 * Retries login from the popup opened by RegisterResultCallback, reaching the activity through
 * that callback's GestureActionHandler and calling requestLogin.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final RegisterResultCallback host;

    RetryClickListener(RegisterResultCallback cb) {
        host = cb;
    }

    @Override
    public final void onClick(View v) {
        host.host.activity.requestLogin();
    }
}
