/*
 * When the reset-success hint is dismissed, sets result code 12 on the security-question activity
 * and finishes it. setResult comes first so the result is delivered.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class ResetSuccessDialogListener implements ToastCallback {
    final ResetSuccessCallback parent;

    ResetSuccessDialogListener(ResetSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss() {
        parent.activity.setResult(12);
        parent.activity.finish();
    }
}
