/*
 * Counts down on BindPhoneActivity's send-code button in one-second steps. Each tick keeps the
 * button unclickable and shows the whole seconds left. When the countdown finishes, the button's
 * label, clickability and background are restored.
 */
package com.ralrinia.mobilepay.activity.email;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class SmsCountDownTimer extends CountDownTimer {

	final BindPhoneActivity activity;

	public SmsCountDownTimer(BindPhoneActivity activity, long millisInFuture) {
		super(millisInFuture, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.button_cfan_220px);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.sendCodeButton.setClickable(false);
		// Integer division drops the fraction, so 59999 ms left shows 59 followed by the
		// BTN_SMS_CODE_UNENABLE text.
		this.activity.sendCodeButton.setText(millisUntilFinished / 1000
				+ this.activity.getString(R.string.BTN_SMS_CODE_UNENABLE));
	}
}
