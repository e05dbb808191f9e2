/*
 * Callback for SetVerifyInfoActivity. The one-argument onResult passes the new text to
 * updateOldInfo. The two-argument one handles the server reply. Empty header and body together
 * mean no network, and any header other than "000000" shows an error icon toast. Success shows an
 * icon toast whose dismissal runs VerifyInfoSuccessDialogListener.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringResultListener;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

/**
 * 设置验证信息 回调函数类
 */
final class VerifyInfoResultCallback implements StringResultListener {

	final SetVerifyInfoActivity activity;

	VerifyInfoResultCallback(SetVerifyInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(String newInfo) {
		SetVerifyInfoActivity target = this.activity;
		boolean verifyRequired = this.activity.isVerifyServicePassword;
		SetVerifyInfoActivity.updateOldInfo(target, newInfo);
	}

	@Override
	public final void onResult(String responseHeader, String responseBody) {
		if (responseHeader.isEmpty() && responseBody.isEmpty()) {
			activity.showToast(R.string.network_not_work);
		} else {
			// 设置失败提示信息
			if (!"000000".equals(responseHeader)) {
				// 弹出设置失败的Toast
				ToastManager.getInstance().showIconToast(activity, activity.getString(R.string.tv_login_msg_set_error), R.drawable.login_msg_error, null);
			} else {
				// 弹出设置成功的Toast，关闭后清空输入并结束当前界面
				ToastManager.getInstance().showIconToast(activity, activity.getString(R.string.tv_login_msg_set_success), R.drawable.hz_transfer_success_toast_icon, new VerifyInfoSuccessDialogListener(this));
			}
		}
	}
}
