/*
 * Handles the server reply to a request for an SMS code on the code-entry screen. It hides the
 * loading dialog first. On success it starts the resend countdown, locks the send button and swaps
 * its background. Otherwise it shows the server message, or a network error toast when there is no
 * reply.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class SendTelCodeResponseHandler implements ResponseCallback {
	final UpdatePwdInputTelCodeActivity activity;

	SendTelCodeResponseHandler(
			UpdatePwdInputTelCodeActivity updatePwdInputTelCodeActivity) {
		activity = updatePwdInputTelCodeActivity;
	}

	@Override
	public final void onResponse(Object responseData) {
		if (responseData != null) {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) responseData;
			Object rspCd = map.get("RSP_CD");// 响应码
			// Comparing from the literal side sends a missing or non-String RSP_CD to the failure
			// branch instead of throwing.
			if ("000000".equals(rspCd)) {
				activity.resendTimer.start();
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
				activity.showToast(activity.getResources().getString(
						R.string.SMS_TOS));
			} else {
				activity.showToast(map.get("RSP_MSG").toString());// 响应信息
			}
		} else {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			activity.showToast(R.string.network_not_work);
		}
	}
}
