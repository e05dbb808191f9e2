/*
 * Drives the resend countdown on the code-entry screen, ticking once per second to show the
 * remaining seconds on the send button and restoring its label, clickability and background when
 * time runs out.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class TelCodeCountdownTimer extends CountDownTimer {
	final UpdatePwdInputTelCodeActivity activity;

	public TelCodeCountdownTimer(
			UpdatePwdInputTelCodeActivity updatePwdInputTelCodeActivity,
			long millisInFuture) {
		super(millisInFuture, 1000);
		activity = updatePwdInputTelCodeActivity;
	}

	@Override
	public final void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton
				.setBackgroundResource(R.drawable.button_cfan_220px);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// Integer division truncates, so 59800 ms left shows as 59.
		activity.sendCodeButton.setText((millisUntilFinished / 1000)
				+ activity.getString(R.string.BTN_SMS_CODE_UNENABLE));
	}
}
