package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

/**
 * 验证码校验密码确认点击事件。
 */
final class AuthVerifyClickListener implements View.OnClickListener {

	private final ReChargePhoneAuthenticationActivity activity;

	AuthVerifyClickListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is sent until the dialog reports valid input. The password is copied to the
		// activity first, because submitRecharge reads it from there.
		if (activity.confirmDialog.checkInput()) {
			activity.payPassword = activity.confirmDialog.getPassword();
			activity.submitRecharge();
		}
	}
}
