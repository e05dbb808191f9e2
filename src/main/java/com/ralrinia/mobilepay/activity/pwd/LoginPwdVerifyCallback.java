/*
 * Reacts to the server reply of the identity check in ResetLoginPwdAuthenticationActivity by
 * reading and driving fields the activity owns. A null reply means the request failed and shows a
 * network toast. Otherwise the RSP_CD field of responseHeader picks the branch, and every branch
 * first hides the loading dialog if it is showing.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Handles the reply to the identity check before a password reset; on success control passes to
 * openUpdatePwd.
 */
final class LoginPwdVerifyCallback implements ResponseCallback {
	final ResetLoginPwdAuthenticationActivity activity;

	LoginPwdVerifyCallback(ResetLoginPwdAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		if (result != null) {
			JSONObject jObj = (JSONObject) result;
			JSONObject headRspnObject = (JSONObject) jObj.opt("responseHeader");
			// Only the code 000000 counts as success; calling equals on the opt result also sends
			// a missing RSP_CD to the failure branch.
			if ("000000".equals(headRspnObject.opt("RSP_CD"))) {
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.hide();
				}
				activity.openUpdatePwd();
			} else {
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.hide();
				}
				String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
				activity.showToast(RSP_MSGStr);
				
				// PWM23514 brings up the captcha input only when the activity was opened for
				// LOGIN_PASSWORD; other password types just get the toast.
				if ("PWM23514".equals(headRspnObject.opt("RSP_CD").toString())
						&& activity.operPwType.equals("LOGIN_PASSWORD")) {
					activity.showCaptchaInput();
				}
				
				if ("URM20001".equals(headRspnObject.opt("RSP_CD").toString())) {
					// CountDownTimer.cancel does not fire onFinish, so onFinish is called by hand
					// after it; the SMS field is cleared and the send button re-enabled.
					activity.countDownTimer.cancel();
					activity.countDownTimer.onFinish();
					activity.smsCodeInput.setText(R.string.hz_null);
					activity.sendCodeButton.setEnabled(true);
				}
			}
		} else {
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
