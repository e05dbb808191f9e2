/*
 * Handles the reply to a code send on the authentication screen. On success it shows the SMS
 * notice, optionally stores Token and PaygateNo, starts the countdown and locks the send button;
 * errors toast RSP_MSG or a network message.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class SendCodeResponseListener implements ResponseCallback {

	final ReChargePhoneAuthenticationActivity activity;
	/**
	 * When true, the reply's Token and PaygateNo overwrite the activity's values; when false the
	 * existing ones are kept.
	 */
	private final boolean storeToken;

	SendCodeResponseListener(final ReChargePhoneAuthenticationActivity activity, final boolean storeToken) {
		this.activity = activity;
		this.storeToken = storeToken;
	}

	@Override
	public final void onResponse(final Object object) {
		if (object != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final JSONObject bodyMap = (JSONObject) jsonMap.opt("body");
			final Object rspCode = headerMap.opt("RSP_CD");

			if ("000000".equals(rspCode)) {
				activity.showToast(activity.getResources().getString(R.string.SMS_TOS));

				if (storeToken) {
					activity.token = bodyMap.optString("Token");
					activity.paygateNo = bodyMap.optString("PaygateNo");
				}
				activity.countdownTimer.start();
				// Making the button unclickable and changing its background blocks a second send
				// once the countdown has started.
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
			} else {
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
