/*
 * Handles the reply to the SMS code check in login password recovery. When RSP_CD is "000000", it
 * sets COME to COME_LOGINPWD_MB_AND_PHONE in the shared extras and opens UpdatePwdActivity with
 * request code 16; UpdatePwdActivity uses that COME value to pick its forgotten-login-password
 * request. Any other code shows RSP_MSG, and a null reply shows a network error.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 找回登录密码，验证验证码响应
 * 
 */
final class FindLoginPwdVerifyCallback implements ResponseCallback {

	final FindLoginPwdPhoneActivity activity;

	FindLoginPwdVerifyCallback(FindLoginPwdPhoneActivity activity) {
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
				activity.extras.putString("COME", "COME_LOGINPWD_MB_AND_PHONE");
				activity.openActivityForResultWithExtra(UpdatePwdActivity.class, null, activity.extras,
						16);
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
