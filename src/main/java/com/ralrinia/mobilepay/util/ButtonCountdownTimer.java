package com.ralrinia.mobilepay.util;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

/**
 * SMS resend countdown: ticks once a second, showing the seconds left on the button and keeping
 * it unclickable; at the end the label, click state and background come back.
 */
public final class ButtonCountdownTimer extends CountDownTimer {

	private TextView button;
	private Drawable background;

	public ButtonCountdownTimer(long millisInFuture) {
		super(millisInFuture, 1000);
	}

	public final void setButton(TextView button) {
		this.button = button;
		this.background = button.getBackground();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		button.setClickable(false);
		button.setText(millisUntilFinished / 1000 + button.getContext().getString(R.string.BTN_SMS_CODE_UNENABLE));
	}

	@Override
	public final void onFinish() {
		button.setText(button.getContext().getString(R.string.BTN_SMS_CODE));
		button.setClickable(true);
		button.setBackground(background);
	}
}
