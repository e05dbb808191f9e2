/*
 * Routes a result code and description for the activity held by GestureActionHandler: success
 * calls requestLogin, "0000018" opens a two-choice popup whose listeners retry requestLogin or
 * dismiss it, and other codes toast desc.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.ResultCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class RegisterResultCallback implements ResultCallback {
    final GestureActionHandler host;

    RegisterResultCallback(GestureActionHandler handler) {
        this.host = handler;
    }

    @Override
    public final void onResult(String str, String desc) {
        // A null code or description is ignored with no message.
        if (str == null || desc == null) return;
        // Only both strings empty means network failure; an empty code with text falls through to
        // the desc toast.
        if (str.isEmpty() && desc.isEmpty()) {
            host.activity.showToast(R.string.network_not_work);
        } else if ("000000".equals(str)) {
            host.activity.requestLogin();
        } else if ("0000018".equals(str)) {
            DialogManager.getInstance().showIconPopup(
                    host.activity, 2, desc,
                    R.string.tv_is, R.string.tv_not,
                    host.activity,
                    new RetryClickListener(this),
                    new CancelClickListener(this)
            );
        } else {
            host.activity.showToast(desc);
        }
    }
}
