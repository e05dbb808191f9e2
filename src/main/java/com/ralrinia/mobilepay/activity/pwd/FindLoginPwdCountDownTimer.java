/*
 * Turns the resend-code button on the login password recovery screen into a countdown. While it
 * ticks, the button cannot be clicked and shows the seconds left plus a suffix label. When it
 * finishes, the button gets back its normal label and becomes clickable.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class FindLoginPwdCountDownTimer extends CountDownTimer {

	FindLoginPwdPhoneActivity activity;

	FindLoginPwdCountDownTimer(FindLoginPwdPhoneActivity activity, long millisInFuture) {
		super(millisInFuture, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// Integer division drops the fraction, so 59500 ms left shows as 59.
		activity.sendCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000))
				.append(activity.getString(R.string.BTN_SMS_CODE_UNENABLE)).toString());
	}

	@Override
	public final void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
		activity.sendCodeButton.setClickable(true);
	}
}
