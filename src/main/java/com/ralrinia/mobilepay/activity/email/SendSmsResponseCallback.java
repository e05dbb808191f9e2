/*
 * Handles the SMS-code request reply for ShowBindPhoneActivity, hiding the loading dialog first. A
 * null reply shows the network error and a non-"000000" RSP_CD shows RSP_MSG. On success it shows
 * the sent notice, starts countDownHelper and makes the send-code button unclickable with the
 * inactive background.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SendSmsResponseCallback implements ResponseCallback {
	final ShowBindPhoneActivity activity;

	SendSmsResponseCallback(ShowBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			JSONObject ifsObj = (JSONObject) response;
			final JSONObject resphd = (JSONObject) ifsObj
					.opt("responseHeader");
			ifsObj.opt("body");
			if (!"000000".equals(resphd.opt("RSP_CD"))) {
				activity.showToast(resphd.opt("RSP_MSG").toString());
			} else {
				activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
				activity.countDownHelper.start();
				// 处理成功进行短信验证码倒计时
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
