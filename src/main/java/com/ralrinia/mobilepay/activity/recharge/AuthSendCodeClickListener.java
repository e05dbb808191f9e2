package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

/**
 * Resend link of the authentication screen's confirm dialog: sends the code with the full bind
 * body, as the send button does for a flag other than "1".
 */
final class AuthSendCodeClickListener implements View.OnClickListener {

	final ReChargePhoneAuthenticationActivity activity;

	AuthSendCodeClickListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sendSmsCode(true);
	}
}
