/*
 * Runs the same countdown as the code-entry timer but is bound to the phone-number screen:
 * one-second ticks relabel and lock the send button, and the finish call restores it.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class TelNumCountdownTimer extends CountDownTimer {
	final UpdatePwdInputTelNumActivity activity;

	public TelNumCountdownTimer(UpdatePwdInputTelNumActivity updatePwdInputTelNumActivity,
			long millisInFuture) {
		super(millisInFuture, 1000);
		activity = updatePwdInputTelNumActivity;
	}

	// 计时完毕时触发
	@Override
	public final void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton
				.setBackgroundResource(R.drawable.button_cfan_220px);
	}

	// 计时过程显示
	@Override
	public final void onTick(long millisUntilFinished) {
		// Clickability is forced off on every tick, so a button made clickable mid-countdown is
		// locked again at the next tick.
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setText((millisUntilFinished / 1000)
				+ activity.getString(R.string.BTN_SMS_CODE_UNENABLE));
	}
}
