package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

/**
 * Resend button of the authentication screen. It passes "0" as the second argument to
 * requestSmsCode.
 */
final class AuthSendCodeClickListener implements View.OnClickListener {

	final ReChargePhoneAuthenticationActivity activity;

	AuthSendCodeClickListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReChargePhoneAuthenticationActivity.requestSmsCode(activity, "0");
	}
}
