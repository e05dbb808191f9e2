/*
 * Handles the reply to an SMS code request on the phone-number screen, hiding the loading dialog
 * and toasting the result; unlike the code-entry handler it starts no countdown on success.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class SendTelNumResponseHandler implements ResponseCallback {
	final UpdatePwdInputTelNumActivity activity;

	SendTelNumResponseHandler(
			UpdatePwdInputTelNumActivity updatePwdInputTelNumActivity) {
		activity = updatePwdInputTelNumActivity;
	}

	@Override
	public final void onResponse(Object responseData) {
		if (responseData != null) {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) responseData;
			Object rspCd = map.get("RSP_CD");
			if ("000000".equals(rspCd)) {
				activity.showToast(activity.getResources().getString(
						R.string.SMS_TOS));
			} else {
				// Both failure paths re-enable the send button so the user can request again,
				// while success leaves the button as it is.
				activity.showToast(map.get("RSP_MSG").toString());
				activity.sendCodeButton.setEnabled(true);// 发送验证码按钮可点击
			}
		} else {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			activity.showToast(R.string.network_not_work);
			activity.sendCodeButton.setEnabled(true);// 发送验证码按钮可点击
		}
	}
}
