/*
 * Handles the reply that fetches the security question for the reset screen, stores QUESTION_CODE
 * in the activity and shows it in requestText with a trailing question mark. A null reply shows a
 * network toast, and the loading dialog is hidden in every branch.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class QuestionCodeCallback implements ResponseCallback {
	final ResetLoginPwdAuthenticationActivity activity;

	QuestionCodeCallback(ResetLoginPwdAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		//hide loading dialog
		if (result != null) {
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.hide();
			}
			JSONObject jObj = (JSONObject) result;
			JSONObject headRspnObject = (JSONObject) jObj.opt("responseHeader");
			JSONObject bodyObject = (JSONObject) jObj.opt("body");
			// optString gives an empty string for a missing QUESTION_CODE, so the label then shows
			// just "?"; loginName is overwritten with the displayed text.
			if ("000000".equals(headRspnObject.opt("RSP_CD"))) {
				//get question code
				activity.questionCode = bodyObject.optString("QUESTION_CODE");
				activity.loginName = activity.questionCode + "?";
				activity.requestText.setText(activity.loginName);
			} else {
				String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
				activity.showToast(RSP_MSGStr);
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.hide();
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
