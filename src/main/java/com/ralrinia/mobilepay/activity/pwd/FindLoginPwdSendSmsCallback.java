/*
 * Handles the server reply to the request that sends a verification SMS during login password
 * recovery. A null reply counts as a network failure: the loading dialog is hidden, a network
 * error toast is shown and the send button is enabled again. A map reply only shows RSP_MSG when
 * RSP_CD is not "000000".
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 找回登录密码，发送验证码响应
 * 
 */
final class FindLoginPwdSendSmsCallback implements ResponseCallback {

	final FindLoginPwdPhoneActivity activity;

	FindLoginPwdSendSmsCallback(FindLoginPwdPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object obj) {
		if (obj != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			Map<String, Object> result = (Map<String, Object>) obj;
			if (!"000000".equals(result.get("RSP_CD"))) {
				activity.showToast(result.get("RSP_MSG").toString());
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
			activity.sendCodeButton.setEnabled(true);
		}
	}
}
