/*
 * Handles the payment-order reply. Success closes the confirm and loading dialogs and queries the
 * order by ORD_NO. Errors close the confirm dialog: code URM20051 either toasts a locked-password
 * message or offers retry and reset actions, and any other code toasts RSP_MSG.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

/**
 * 支付订单回调。
 */
final class PayOrderResponseListener implements ResponseCallback {

	final ReChargePhoneAuthenticationActivity activity;

	PayOrderResponseListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object object) {
		if (object != null) {
			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final JSONObject bodyMap = (JSONObject) jsonMap.opt("body");
			final Object rspCode = headerMap.opt("RSP_CD");

			if (!"000000".equals(rspCode)) {
				activity.confirmDialog.dismiss();

				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}

				if ("URM20051".equals(headerMap.opt("RSP_CD").toString())) {
					final String data = headerMap.opt("RSP_MSG").toString();

					// RSP_MSG containing "0" or the text "null" selects the locked toast; any
					// other message is shown in a popup with retry and forget-password buttons.
					if ((data.contains("0")) || (data.contains("null"))) {
						activity.showToast(R.string.hz_paypassword_islock);
					} else {
						DialogManager.getInstance().showIconPopup(activity.context, 0, data,
								R.string.hz_againinputpassword,
								R.string.FORGET_PWD, activity,
								new PayPasswordRetryClickListener(this),
								new PayPasswordResetClickListener(this)
						);
					}
				} else {
					activity.showToast(headerMap.opt("RSP_MSG").toString());
				}
			} else {
				activity.confirmDialog.dismiss();
				// optString turns a missing order number into an empty string, which is still
				// passed to queryOrder.
				final String orderNo = bodyMap.optString("ORD_NO");

				if (activity.loadingDialog.isShowing()) {
					// On this path the loading dialog is dismissed rather than only hidden.
					activity.loadingDialog.dismiss();
				}

				if (activity.confirmDialog.isShowing()) {
					activity.confirmDialog.dismiss();
				}

				activity.queryOrder(orderNo);
			}

		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
