/*
 * Runs on dismissal for the given ResetBindPhoneResponseCallback. If that callback's activity has
 * an email userId per StringUtils.isEmail, the activity finishes with result 12; otherwise it logs
 * out and returns to login.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class VerifyConfirmHolder implements ToastCallback {
    final ResetBindPhoneResponseCallback activity;

    VerifyConfirmHolder(ResetBindPhoneResponseCallback callback) {
        activity = callback;
    }

    @Override
    public final void onDismiss() {
        if (StringUtils.isEmail(activity.activity.userId)) {
            activity.activity.setResult(12);
            activity.activity.finish();
        } else {
            activity.activity.logoutAndReturnToLogin();
        }
    }
}
