package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the security question submit. The loading dialog is hidden before either outcome.
 * RSP_CD "000000" hands over to showSecurityPopup, and any other code shows RSP_MSG.
 */
final class QuestionSubmitCallback implements ResponseCallback {
    final RegisterSetQuestionActivity activity;

    QuestionSubmitCallback(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // A null response means no reply came back over the network.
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
