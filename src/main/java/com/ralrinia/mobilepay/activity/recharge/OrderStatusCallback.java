/*
 * Handles the reply to the order status query of RechargeHasCardActivity. A null reply gives a
 * network toast, and an RSP_CD other than 000000 shows RSP_MSG unless it is empty or the text
 * null. On success ORD_STS picks the success dialog or one of two DialogManager popups, whose
 * buttons are the small listener classes built here with this callback as owner. The loading
 * dialog is hidden in every branch.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class OrderStatusCallback implements ResponseCallback {
	final RechargeHasCardActivity activity;

	OrderStatusCallback(RechargeHasCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object result) {
		if (result != null) {
			JSONObject jObj = (JSONObject) result;
			JSONObject headRspnObject = (JSONObject) jObj.opt("responseHeader");
			JSONObject bodyObject = (JSONObject) jObj.opt("body");
			if ("000000".equals(headRspnObject.opt("RSP_CD"))) {
				// The status is kept in payeeName and tested with contains, S first: a value
				// holding both S and F counts as success, and any other value, including an empty
				// one from optString, gets the second error popup.
				activity.payeeName = bodyObject.optString("ORD_STS");
				if (activity.payeeName.contains("S")) {
					if(activity.loadingDialog.isShowing()){
						activity.loadingDialog.hide();
					}
					activity.showSuccessDialog();
				} else if (activity.payeeName.contains("F")) {
					if(activity.loadingDialog.isShowing()){
						activity.loadingDialog.hide();
					}
					DialogManager.getInstance().showSimplePopup(activity.context, activity.context.getString(R.string.hz_recharge_error_msg1), activity, new HomeClickListener(this), new NoopClickListener(this));
				} else {
					if(activity.loadingDialog.isShowing()){
						activity.loadingDialog.hide();
					}
					DialogManager.getInstance().showSimplePopup(activity.context, activity.context.getString(R.string.hz_recharge_error_msg2), activity, new GoHomeClickListener(this), new EmptyClickListener(this));
				}
			} else {
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.hide();
				}
				// For a JSON null, opt returns JSONObject.NULL, whose toString is "null", so that
				// text is filtered out along with the empty string.
				String RSP_MSGStr = headRspnObject.opt("RSP_MSG").toString();
				if (!"".equals(RSP_MSGStr) && !"null".equals(RSP_MSGStr)) {
					activity.showToast(RSP_MSGStr);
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
