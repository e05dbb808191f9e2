/*
 * Handles the reply to the security-question answer in pay password recovery. On success, it
 * copies the typed answer and the flow markers MODE, OPER_PW_TYPE and COME into the activity's
 * extras, then opens UpdatePwdInputTelNumActivity with request code 16. Other codes show RSP_MSG,
 * and a null reply hides the dialog and shows a network error.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 找回支付密码回答密保问题响应
 *
 */
final class FindPayPwdAnswerCallback implements ResponseCallback {

    final FindPayPwdInputActivity activity;

    FindPayPwdAnswerCallback(FindPayPwdInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        if (obj != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            Map<String, Object> result = (Map<String, Object>) obj;
            if ("000000".equals(result.get("RSP_CD"))) {
                activity.extras.putString("ANS1", activity.answerEdit.getText().toString());
                activity.extras.putString("MODE", "FDPAY");
                activity.extras.putString("OPER_PW_TYPE", "PAY_PASSWORD");
                // UpdatePwdActivity branches on this COME value together with OPER_PW_TYPE =
                // PAY_PASSWORD, and picks the request that sends only the new password.
                activity.extras.putString("COME", "RESET_PAY_PASSWORD_MB_AND_PHONE");
                activity.openActivityForResultWithExtra(UpdatePwdInputTelNumActivity.class, null,
                        activity.extras, 16);
            } else {
                activity.showToast(result.get("RSP_MSG").toString());
            }

        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        }
    }

}
