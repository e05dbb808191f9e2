/*
 * Handles the reply to a request sent from TransferToBankCardConfirmAct: it always closes that
 * activity's loading dialog first, then logs the reply body or shows a toast.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.util.Log;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 网络请求的回调
 */
final class BankCardConfirmCallback implements ResponseCallback {

    final TransferToBankCardConfirmAct activity;

    BankCardConfirmCallback(TransferToBankCardConfirmAct activity) {
        this.activity = activity;
    }

    /**
     * 请求结果的回调，响应为空时提示错误
     */
    @Override
    public final void onResponse(final Object response) {
        if (response != null) {

            // The response is cast to a JSONObject and read as two parts, a responseHeader object
            // and a body object.
            final JSONObject responseHeader = (JSONObject) ((JSONObject) response)
                    .opt("responseHeader");
            final JSONObject responseBody = (JSONObject) ((JSONObject) response)
                    .opt("body");

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

            // An RSP_CD of "000000" counts as success, and the body is only logged; any other code
            // shows the server's RSP_MSG text.
            if ("000000".equals(responseHeader.opt("RSP_CD").toString())) {
                Log.e("BODY", responseBody.toString());
            } else {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.showToast(R.string.error_system);
        }
    }

}
