/*
 * Handles the reply that fetches the security question for pay password recovery. On success,
 * QUES1 is stored in the activity's extras, which are later passed to the next screen, and is also
 * shown in the question text view. Error codes show RSP_MSG, and a null reply is reported as a
 * network failure.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 找回支付密码查询密保问题响应
 * 
 */
final class FindPayPwdQuestionCallback implements ResponseCallback {

	final FindPayPwdInputActivity activity;

	FindPayPwdQuestionCallback(FindPayPwdInputActivity activity) {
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
				activity.extras.putString("QUES1", result.get("QUES1").toString());
				activity.questionText.setText(result.get("QUES1").toString());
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
