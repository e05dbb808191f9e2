/*
 * Handles the reply that supplies a security question to UpdatePhoneMBAndPayActivity. The loading
 * dialog is hidden as soon as any non-null reply arrives. On RSP_CD "000000" the body's
 * QUESTION_CODE is stored in activity.question before showQuestion is called, so that method can
 * read it. Other codes toast RSP_MSG, and a null reply toasts the network error string.
 */
package com.ralrinia.mobilepay.activity.email;

import org.json.JSONObject;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class MbQuestionResponseCallback implements ResponseCallback {
    final UpdatePhoneMBAndPayActivity activity;

    MbQuestionResponseCallback(UpdatePhoneMBAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseObject) {
        if (responseObject != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject jsonObject = (JSONObject) responseObject;
            JSONObject responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            JSONObject body = (JSONObject) jsonObject.opt("body");
            if (!"000000"
                    .equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG")
                        .toString());
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
            } else {
                // optString gives an empty string rather than null when QUESTION_CODE is absent.
                activity.question = body.optString("QUESTION_CODE");
                activity.showQuestion();
            }

        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }

    }
}
