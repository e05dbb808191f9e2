/*
 * Handles the payment request's reply for PaymentCenterAct. A null reply hides the loading dialog
 * and shows a network error. A JSON reply whose responseHeader RSP_CD is "000000" adds the amount,
 * the title and the body's INTEREST_TIMES to the activity's extras and opens PaymentResultAct with
 * request code 1024. Any other code goes to PayUiUtils.handlePasswordError with a retry that
 * reruns checkPasswordThenPay.
 */
package com.ralrinia.mobilepay.activity.payment;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;

import org.json.JSONObject;

/**
 * 支付完成后的回调
 *
 */
final class PaymentResponseCallback implements ResponseCallback {
    final PaymentCenterAct activity;

    PaymentResponseCallback(PaymentCenterAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseObj) {
        if (responseObj != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject resultJson = (JSONObject) responseObj;
            // opt returns null when a key is missing, so both casts give null rather than
            // throwing.
            JSONObject responseHeader = (JSONObject) resultJson.opt("responseHeader");
            JSONObject body = (JSONObject) resultJson.opt("body");
            if ("000000".equals(responseHeader.opt("RSP_CD"))) {
                // This writes into the same bundle read in onCreate, so incoming extras such as
                // PRODUCT_TYPE travel on to the result screen.
                activity.extras.putString("transfer_money", activity.amount);
                activity.extras.putString("FINANCE_TITLE", activity.financeTitle);
                activity.extras.putString("INTEREST_TIMES", body.optString("INTEREST_TIMES"));
                activity.openActivityWithBundleForResult(PaymentResultAct.class, activity.extras, 1024);
                return;
            }
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            PayUiUtils.handlePasswordError(activity, responseHeader.opt("RSP_CD").toString(), responseHeader.opt("RSP_MSG").toString(), new PaymentErrorRetryCallback(this));
            return;
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        activity.showToast(R.string.network_not_work);
    }
}
