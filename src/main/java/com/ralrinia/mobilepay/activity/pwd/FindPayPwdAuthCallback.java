/*
 * Handles the reply to the pay password recovery check. A success reply sets AUTHEN to false in
 * the shared extras and opens FindPayPwdInputActivity again with request code 16, so the new
 * instance receives that flag. An error code shows RSP_MSG, and a null reply hides the dialog and
 * shows a network error.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

/**
 * 找回支付密码校验响应
 * 
 */
final class FindPayPwdAuthCallback implements ResponseCallback {
	final FindPayPwdInputActivity activity;

	FindPayPwdAuthCallback(FindPayPwdInputActivity activity) {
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
			} else {
				activity.extras.putBoolean("AUTHEN", false);
				activity.openActivityForResultWithExtra(FindPayPwdInputActivity.class, null, activity.extras,
						16);
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}

}
