/*
 * Handles the reply to verifying the phone number, mirroring the code-verification handler: the
 * loading dialog is hidden first, success opens UpdatePwdActivity for a result with the screen's
 * extras, and failures only toast.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class VerifyTelNumResponseHandler implements ResponseCallback {
	final UpdatePwdInputTelNumActivity activity;


	VerifyTelNumResponseHandler(UpdatePwdInputTelNumActivity updatePwdInputTelNumActivity) {
		activity = updatePwdInputTelNumActivity;
	}

	@Override
	public final void onResponse(Object responseData) {
		if (responseData != null) {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) responseData;
			// A missing or non-String RSP_CD fails the literal-first equals check, so it is
			// treated as a failure.
			Object rspCd = map.get("RSP_CD");// 响应码
			// 响应成功进入该if
			if ("000000".equals(rspCd)) {
				// 打开设置新密码页面
				activity.openActivityForResultWithExtra(UpdatePwdActivity.class, null, activity.extras,
						0x00010);
			} else {
				activity.showToast(map.get("RSP_MSG").toString());// 提示交易中断原由
			}
		} else {
			if(activity.loadingDialog.isShowing())activity.loadingDialog.hide();
			activity.showToast(R.string.network_not_work);// 提示没网络
		}
	}
}
