/*
 * Handles the order-status reply after payment. With RSP_CD 000000 it reads ORD_STS. A status
 * containing S shows the success dialog, one containing F shows the failure popup, and anything
 * else shows the pending popup, each popup with a home and a cancel handler. Every path hides the
 * loading dialog, and errors toast RSP_MSG or a network message.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

/**
 * 订单状态查询回调。
 */
final class OrderStatusResponseListener implements ResponseCallback {

	final ReChargePhoneAuthenticationActivity activity;

	OrderStatusResponseListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object object) {
		// Here loading stays visible until the branch is known, and each branch hides it itself.
		if (object != null) {
			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final JSONObject bodyMap = (JSONObject) jsonMap.opt("body");
			final Object rspCode = headerMap.opt("RSP_CD");

			if ("000000".equals(rspCode)) {
				final String status = bodyMap.optString("ORD_STS");

				// The status is matched with contains and S is tested first: a status holding both
				// letters counts as success, and an empty ORD_STS falls through to pending.
				if (status.contains("S")) {
					// 交易成功
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.hide();
					}

					activity.showSuccessDialog();

				} else if (status.contains("F")) {
					// 交易失败
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.hide();
					}

					final String msg = activity.context.getString(R.string.hz_recharge_error_msg1);
					// The handlers receive this listener so they can reach the activity.
					DialogManager.getInstance().showSimplePopup(activity.context, msg, activity,
							new OrderFailHomeClickListener(this),
							new OrderFailCancelClickListener(this));

				} else {
					// 交易状态不确定
					if (activity.loadingDialog.isShowing()) {
						activity.loadingDialog.hide();

					}
					final String msg = activity.context.getString(R.string.hz_recharge_error_msg2);
					DialogManager.getInstance().showSimplePopup(activity.context, msg, activity,
							new OrderPendingHomeClickListener(this),
							new OrderPendingCancelClickListener(this));
				}
			} else {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
				activity.showToast(headerMap.opt("RSP_MSG").toString());
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
