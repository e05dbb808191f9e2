/*
 * Handles the reply to a code submission. A null reply counts as a network failure, RSP_CD 000000
 * hides the keyboard and shows the confirm dialog, and any other code toasts RSP_MSG.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 提交验证码回调。
 */
final class AuthSubmitResponseListener implements ResponseCallback {

	final ReChargePhoneAuthenticationActivity activity;

	AuthSubmitResponseListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object object) {
		// The loading dialog is hidden on both branches before any other UI change.
		if (object != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final Object rspCode = headerMap.opt("RSP_CD");

			// The literal is compared first, so a missing RSP_CD takes the error branch instead of
			// throwing.
			if ("000000".equals(rspCode)) {
				activity.hideKeyboard();
				activity.showConfirmDialog();
			} else {
				activity.showToast(headerMap.opt("RSP_MSG").toString());
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
