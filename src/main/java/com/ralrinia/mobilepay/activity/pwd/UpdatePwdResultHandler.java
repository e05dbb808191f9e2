/*
 * Handles the reply to the password change request, reading the result code from the nested
 * responseHeader JSON object. On success it closes the loading dialog and password keyboard, then
 * shows a hint whose dismissal finishes the activity through UpdatePwdSuccessListener2. Failures
 * show the server message, or a network error when there is no reply.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class UpdatePwdResultHandler implements ResponseCallback {
	final UpdatePwdActivity activity;

	UpdatePwdResultHandler(UpdatePwdActivity updatePwdActivity) {
		activity = updatePwdActivity;
	}

	@Override
	public final void onResponse(Object responseData) {
		if (responseData != null) {
			JSONObject responseHeader = (JSONObject) ((JSONObject) responseData)
					.opt("responseHeader");
			// JSONObject.opt returns null instead of throwing when a key is absent, and a null
			// RSP_CD then fails the equals check and takes the failure branch.
			Object rspCd = responseHeader.opt("RSP_CD");// 响应码
			if ("000000".equals(rspCd)) {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				activity.stopKeyboards();// 关闭密码键盘
				// 自定义弹框
				ToastManager.getInstance().showHint(
						activity.context,
						activity.context.getString(
								R.string.hz_change_pwd_success),
						new UpdatePwdSuccessListener2(this));
			} else {
				activity.showToast(responseHeader.opt("RSP_MSG").toString());// 响应信息
				if (activity.loadingDialog.isShowing())
					activity.loadingDialog.dismiss();
			}
		} else {
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			activity.showToast(R.string.network_not_work);
		}
	}
}
