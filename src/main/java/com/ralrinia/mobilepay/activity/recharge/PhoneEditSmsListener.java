/*
 * Handles the SMS-code request from the phone-edit screen. On success it stores Token and
 * PaygateNo, builds the payment bundle and shows the SMS notice. Closing that notice through
 * SmsTosAgreeListener opens the authentication screen. Errors toast RSP_MSG, and a null reply
 * toasts a network message.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

/**
 * 获取短信验证码回调。
 */
final class PhoneEditSmsListener implements ResponseCallback {

	final RechargePhoneEditActivity activity;

	PhoneEditSmsListener(final RechargePhoneEditActivity activity) {
		this.activity = activity;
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
				// Token and PaygateNo are stored before buildPaymentBundle runs and before the hint
				// whose dismissal opens authentication.
				activity.token = bodyMap.optString("Token");
				activity.paygateNo = bodyMap.optString("PaygateNo");

				RechargePhoneEditActivity.buildPaymentBundle(activity);

				// The hint gets a listener that holds this object, so the next step can reach the
				// activity and its payment bundle.
				ToastManager.getInstance().showHint(activity,
						activity.getResources().getString(R.string.SMS_TOS),
						new SmsTosAgreeListener(this));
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
