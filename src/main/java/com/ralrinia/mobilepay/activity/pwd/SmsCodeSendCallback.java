/*
 * Handles the reply to the request that sends an SMS code in the password reset flow. On the code
 * 000000 it shows a notice, starts the activity's countdown timer, makes the send button
 * unclickable and swaps its background. Any other code shows the server's RSP_MSG, and a null
 * reply shows a network toast.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SmsCodeSendCallback implements ResponseCallback {
	final ResetLoginPwdAuthenticationActivity activity;

	SmsCodeSendCallback(ResetLoginPwdAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		if (result != null) {
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.hide();
			}
			JSONObject jObj = (JSONObject) result;
			JSONObject headRspnObject = (JSONObject) jObj.opt("responseHeader");
			jObj.opt("body");
			if ("000000".equals(headRspnObject.opt("RSP_CD"))) {
				activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
				activity.countDownTimer.start();
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
			} else {
				String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
				activity.showToast(RSP_MSGStr);
			}
		} else {
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
