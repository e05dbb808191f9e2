/*
 * Handles the reply to placing a recharge order from RechargeHasCardActivity. On 000000 it saves
 * ORD_NO in bankLabel, closes the password dialog and calls queryOrder with it. On other codes it
 * hides the loading dialog, closes the password dialog, and then either offers a retry-or-reset
 * popup or shows a toast.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class RechargeOrderCallback implements ResponseCallback {
	final RechargeHasCardActivity activity;

	RechargeOrderCallback(RechargeHasCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		if (result != null) {
			JSONObject jObj = (JSONObject) result;
			JSONObject headRspnObject = (JSONObject) jObj.opt("responseHeader");
			JSONObject bodyObject = (JSONObject) jObj.opt("body");

			if (!"000000".equals(headRspnObject.opt("RSP_CD"))) {
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.hide();
				}
				// passwordDialog can be null here, so it is tested before isShowing is called.
				if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
					activity.passwordDialog.dismiss();
				}
				if ("URM20051".equals(headRspnObject.opt("RSP_CD").toString())) {
					String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
					// The popup with retry and forget-password buttons appears only when RSP_MSG
					// contains neither the character 0 nor the text null; for example, a message
					// with a 0 digit anywhere falls through to the fixed locked-password toast.
					if (!RSP_MSGStr.contains("0") && !RSP_MSGStr.contains("null")) {
						DialogManager.getInstance().showIconPopup(activity.context, 0, RSP_MSGStr, R.string.hz_againinputpassword, R.string.FORGET_PWD, activity, new RetryPayClickListener(this), new ForgetPayPwdClickListener(this));
					} else {
						activity.showToast(R.string.hz_paypassword_islock);
					}
				} else {
					String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
					if (!"".equals(RSP_MSGStr) && !"null".equals(RSP_MSGStr)) {
						activity.showToast(RSP_MSGStr);
					}
				}
			} else {
				// Unlike the error paths, this path does not hide the loading dialog before
				// calling queryOrder; optString yields an empty ORD_NO if the field is absent.
				activity.bankLabel = bodyObject.optString("ORD_NO");
				if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
					activity.passwordDialog.dismiss();
				}
				activity.queryOrder(activity.bankLabel);
			}
		} else {
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
   	}
}
