/*
 * Handles the reply to verifying the entered SMS code, hiding the loading dialog first. On success
 * it opens UpdatePwdActivity for a result carrying this screen's extras. Otherwise it toasts the
 * server message, or a network error when there is no reply.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class VerifyTelCodeResponseHandler implements ResponseCallback {
	final UpdatePwdInputTelCodeActivity activity;

	VerifyTelCodeResponseHandler(
			UpdatePwdInputTelCodeActivity updatePwdInputTelCodeActivity) {
		activity = updatePwdInputTelCodeActivity;
	}

	@Override
	public final void onResponse(Object responseData) {
		if (responseData != null) {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) responseData;
			Object rspCd = map.get("RSP_CD");
			if ("000000".equals(rspCd)) {
				// Request code 0x00010 is the same one VerifyTelNumResponseHandler uses to open
				// the same screen.
				activity.openActivityForResultWithExtra(UpdatePwdActivity.class, null,
						activity.extras, 0x00010);
			} else {
				activity.showToast(map.get("RSP_MSG").toString());
			}
		} else {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			activity.showToast(R.string.network_not_work);
		}
	}
}
