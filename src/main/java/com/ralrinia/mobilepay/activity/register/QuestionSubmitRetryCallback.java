package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Handles the reply exactly like QuestionSubmitCallback. The loading dialog is hidden first, and
 * "000000" goes to showSecurityPopup. Any other code shows RSP_MSG, and a null response shows
 * the network error.
 */
final class QuestionSubmitRetryCallback implements ResponseCallback {
    final RegisterSetQuestionActivity activity;

    QuestionSubmitRetryCallback(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject jo = (JSONObject) response;
            JSONObject respHeader = (JSONObject) jo.opt("responseHeader");
            if (!"000000".equals(respHeader.opt("RSP_CD"))) {
                activity.showToast(respHeader.opt("RSP_MSG").toString());
            } else {
                RegisterSetQuestionActivity.showSecurityPopup(activity);
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }
}
