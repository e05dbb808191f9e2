/*
 * Handles the reply to a request from the security-question screen. The loading dialog is hidden
 * in every branch. A null response toasts the network error, an RSP_CD other than "000000" toasts
 * RSP_MSG, and "000000" shows the hz_mb_reset_success hint. Dismissing that hint ends the screen
 * with result 12.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class ResetSuccessCallback implements ResponseCallback {
    final RegisterSetQuestionActivity activity;

    ResetSuccessCallback(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            JSONObject jo = (JSONObject) response;
            JSONObject respHeader = (JSONObject) jo.opt("responseHeader");
            if (!"000000".equals(respHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(respHeader.opt("RSP_MSG").toString());
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // The hint gets a ResetSuccessDialogListener that holds this callback, which is
                // how the dismiss handler reaches the activity.
                ToastManager.getInstance().showHint(activity.context,
                        activity.context.getString(R.string.hz_mb_reset_success),
                        new ResetSuccessDialogListener(this));
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
