/*
 * Checks the detail query response, a JSONObject with responseHeader and body. A failing RSP_CD
 * toasts "failed", an empty body toasts "message is null", and a null response shows the network
 * error text. A successful non-empty body only hides the loading dialog.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 
 * @描述 进出账详情查询回调
 */
final class DetailInOutMsgCallback implements ResponseCallback {

    final DetailInOutMsgActivity activity;

    DetailInOutMsgCallback(DetailInOutMsgActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onResponse(Object resultObj) {
        if (resultObj != null) {
            JSONObject jsonResult = (JSONObject) resultObj;
            JSONObject resultHead = (JSONObject) jsonResult.opt("responseHeader");
            JSONObject resultBody = (JSONObject) jsonResult.opt("body");

            // Putting the literal first makes a missing RSP_CD count as failure.
            if (!("000000".equals(resultHead.opt("RSP_CD")))) {
                activity.showToast("failed");
            } else {
                if (InOutDetailActivity.isEmptyJson(resultBody)) {
                    activity.showToast("message is null");
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.hide();
                    }
                    // Returns after hiding the dialog itself, skipping the shared hide below.
                    return;
                }
            }
        } else {
            activity.showToast(R.string.network_not_work);
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
    }

}
