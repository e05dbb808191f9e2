/*
 * Handles the balance reply for TransferToBankCardInputAct. The loading dialog is dismissed on
 * both the null and non-null paths. On the "000000" code, the body goes to PayUiUtils.saveLimits
 * and limitView shows the cached balance with thousands separators. Otherwise RSP_MSG is shown as
 * a toast.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;


import org.json.JSONObject;

final class BalanceResponseListener implements ResponseCallback {

    final TransferToBankCardInputAct activity;

    BalanceResponseListener(TransferToBankCardInputAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseValue) {
        if (responseValue != null) {
            JSONObject json = (JSONObject) responseValue;
            JSONObject header = (JSONObject) json.opt("responseHeader");
            JSONObject body = (JSONObject) json.opt("body");

            if (activity.loadingDialog.isShowing()) {
                // This listener calls dismiss() where the other listeners in this package call
                // hide().
                activity.loadingDialog.dismiss();
            }

            if ("000000".equals(header.opt("RSP_CD").toString())) {
                PayUiUtils.saveLimits(body);
                // The shown amount is read from BALANCE in the application's cached
                // MAP_USER_LOGINED map, not from the reply body, so it reflects that cache after
                // saveLimits has run.
                activity.limitView.setText(StringUtils.formatMoneyThousands(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE")));
            } else {
                String desc = header.optString("RSP_MSG");
                if (desc != null && !desc.isEmpty()) {
                    activity.showToast(desc);
                } else {
                    activity.showToast("");
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
