/*
 * Handles the reply to a request from the recharge screen whose success body is handed to
 * PayUiUtils.saveLimits. The loading dialog is hidden in every branch. A null response shows the
 * network error, an RSP_CD other than "000000" toasts RSP_MSG from the response header, and
 * "000000" passes the body object on.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;

import org.json.JSONObject;

final class RechargeHasCardCallback implements ResponseCallback {
    final RechargeHasCardActivity activity;

    RechargeHasCardCallback(RechargeHasCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            JSONObject jo = (JSONObject) response;
            JSONObject respHeader = (JSONObject) jo.opt("responseHeader");
            JSONObject bodyJo = (JSONObject) jo.opt("body");
            if (!"000000".equals(respHeader.opt("RSP_CD"))) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                activity.showToast(respHeader.opt("RSP_MSG").toString());
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // Only the success branch uses body, and it is passed exactly as opt returned it,
                // so a reply without a body key arrives here as null.
                PayUiUtils.saveLimits(bodyJo);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
