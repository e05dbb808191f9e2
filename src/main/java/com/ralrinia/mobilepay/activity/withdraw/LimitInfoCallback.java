/*
 * Handles the limit-query reply on the has-card withdrawal screen. On RSP_CD "000000" it passes
 * body to PayUiUtils.saveLimits, shows the limits in limitText and then starts the card-type query
 * with "1". Any other code, or a null reply, hides the loading dialog and shows a toast.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.PaymentSession;
import com.ralrinia.mobilepay.util.StringUtils;

import org.json.JSONObject;

final class LimitInfoCallback implements ResponseCallback {
    final WithDrawHasCardActivity activity;

    LimitInfoCallback(WithDrawHasCardActivity param) {
        activity = param;
    }

    @Override
    public final void onResponse(Object response) {
        if (response == null) {
            if(this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }

            activity.showToast(R.string.network_not_work);
            return;
        }

        JSONObject header = (JSONObject)((JSONObject)response).opt("responseHeader");
        JSONObject body = (JSONObject)((JSONObject)response).opt("body");
        if (!("000000").equals(header.opt("RSP_CD"))) {
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }

            this.activity.showToast(header.opt("RSP_MSG").toString());
            return;
        }

        // This is called before the label is built, and the label reads its two figures from
        // PaymentSession.
        PayUiUtils.saveLimits(body);
        // The label reads "限额:单笔 X元  单日 Y元" (limit: per transaction X yuan, per day Y yuan).
        // getAmount gives X and getOrderNo gives Y, both passed through formatMoneyThousands.
        this.activity.tempValue = "限额:单笔" + StringUtils.formatMoneyThousands(PaymentSession.getInstance().getAmount()) + "元" + "  单日" + StringUtils.formatMoneyThousands(PaymentSession.getInstance().getOrderNo()) + "元";
        this.activity.limitText.setText(this.activity.tempValue);
        // On this path the loading dialog stays up; only the error paths hide it here.
        this.activity.queryCardType("1");
    }

}
