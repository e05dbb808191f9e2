/*
 * Handles the JSON reply to a withdrawal detail query: after the header code is checked, a
 * non-empty body goes to DetailsWithdrawQueryActivity.showDetail, and other outcomes become
 * toasts.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class WithdrawQueryCallback implements ResponseCallback {

    final DetailsWithdrawQueryActivity activity;

    WithdrawQueryCallback(DetailsWithdrawQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object results) {
        if (results != null) {
            // The reply must be a JSONObject whose "responseHeader" is an object; a missing header
            // leads to a NullPointerException.
            JSONObject retObj = (JSONObject) results;
            JSONObject header = (JSONObject) retObj.opt("responseHeader");
            JSONObject body = (JSONObject) retObj.opt("body");

            // Any code other than "000000" produces the fixed "failed" toast.
            if (!"000000".equals(header.opt("RSP_CD"))) {
                activity.showToast("failed");
            } else if ("000000".equals(header.opt("RSP_CD"))) {
                if (InOutDetailActivity.isEmptyJson(body)) {
                    activity.showToast("message is null");
                } else {
                    // Called only when the header code is "000000" and the body is not reported as
                    // empty.
                    DetailsWithdrawQueryActivity.showDetail(activity, body);
                }
            }

        } else {
            activity.showToast(R.string.network_not_work);
        }

        // Runs after all branches, so the dialog is hidden whatever the outcome.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
    }
}
