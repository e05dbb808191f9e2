package com.ralrinia.mobilepay.activity.pwd;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class FindLoginPwdCountDownTimer extends CountDownTimer {

	FindLoginPwdPhoneActivity activity;

	/**
	 * Built with zero duration and interval. The activity must be set before start, or the
	 * callbacks cannot reach the button.
	 */
	protected FindLoginPwdCountDownTimer() {
		super(0, 0);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// Integer division shows whole seconds, for example 59500 ms shows 59.
		activity.sendCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000))
				.append(activity.getString(R.string.BTN_SMS_CODE_UNENABLE)).toString());
	}

	@Override
	public final void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
		activity.sendCodeButton.setClickable(true);
	}
}
