/*
 * Handles the SMS-send reply for BindPhoneActivity, hiding the loading dialog on every path. A
 * null reply shows the network error and a non-"000000" RSP_CD shows RSP_MSG. On success it starts
 * smsTimer, locks the send-code button with the pressed background and shows the sent notice.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 短信发送接口的返回处理
 */
final class SmsSendCallback implements ResponseCallback{
	final BindPhoneActivity activity;
	
	SmsSendCallback(final BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		if (response != null) {
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.hide();
			}
			JSONObject ifsObj = (JSONObject) response;
			final JSONObject resphd = (JSONObject) ifsObj
					.opt("responseHeader");
			ifsObj.opt("body");
			if (!"000000".equals(resphd.opt("RSP_CD"))) {
				// A failed reply leaves the send-code button as it was, so the user can ask for a
				// code again at once.
				this.activity.showToast(resphd.opt("RSP_MSG").toString());
			} else {
				activity.smsTimer.start();
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
				activity.showToast(this.activity.getResources().getString(R.string.SMS_TOS));
			}
		} else {
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.hide();
			}
			this.activity.showToast(R.string.network_not_work);
		}
	}

}
