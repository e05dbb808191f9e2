/*
 * Handles the asset summary response for FinanceAssetAct. The loading dialog is hidden on every
 * path. On a success code, yesterday's profit, total profit and balance are written into the
 * activity's fields and text views. A null response is treated as a failed request and shows the
 * network toast.
 */
package com.ralrinia.mobilepay.activity.finance;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.StringUtils;

import org.json.JSONObject;

final class FinanceAssetCallback implements ResponseCallback {
    final FinanceAssetAct activity;

    FinanceAssetCallback(FinanceAssetAct financeAssetAct) {
        activity = financeAssetAct;
    }

    @Override
    public final void onResponse(Object data) {
        if (data != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject rep = (JSONObject) data;
            JSONObject rspHead = (JSONObject) rep.opt("responseHeader");
            JSONObject rspBody = (JSONObject) rep.opt("body");
            // Only an RSP_CD of "000000" fills the summary; any other code leaves the values
            // already on screen and shows no message.
            if ("000000".equals(rspHead.opt("RSP_CD"))) {
                // The raw string is kept in the activity field, while the text view shows the
                // StringUtils thousands-formatted form of the same value.
                activity.headerText = rspBody.optString("YESTDAY_PROFIT");
                activity.todayIncomeText.setText(StringUtils.formatMoneyThousands(activity.headerText));

                activity.subtitleText = rspBody.optString("PROFIT");
                activity.totalProfitText.setText(StringUtils.formatMoneyThousands(activity.subtitleText));

                activity.footerText = rspBody.optString("BALANCE");
                activity.totalAssetText.setText(StringUtils.formatMoneyThousands(activity.footerText));
            } else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
