/*
 * Receives input and request results for SetActivity. The one-argument onResult stores the text,
 * and whether it is non-blank, in verifyInfoBundle. The two-argument one shows a network toast
 * when both header and body are empty, and shows the body when the header is not "000000".
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;

final class SetActivityInputCallback implements com.ralrinia.mobilepay.util.StringResultListener {

	final SetActivity activity;

	SetActivityInputCallback(SetActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onResult(String result) {
		// flag ends up true exactly when the trimmed text is non-empty, so "  " gives false.
		if (result.trim() != "" && result.trim().length() > 0) {
            activity.flag = true;
		} else {
            activity.flag = false;
		}
        activity.verifyInfoBundle.putString("CHECK_INFO", result);
        activity.verifyInfoBundle.putBoolean("FLAG", activity.flag);
	}

	@Override
	public final void onResult(String responseHeader, String responseBody) {
		if (responseHeader.isEmpty() && responseBody.isEmpty()) {
			activity.showToast(R.string.network_not_work);
		} else {
			// 设置失败提示信息
			if (!"000000".equals(responseHeader)) {
					activity.showToast(responseBody);
			}
		}
	}
}
