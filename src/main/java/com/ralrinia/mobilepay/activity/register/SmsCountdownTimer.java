/*
 * Counts down in one-second steps from the length given, in milliseconds. Each tick shows the
 * remaining seconds on sendCodeButton and keeps the button unclickable. onFinish restores the
 * BTN_SMS_CODE label, enables the button and gives it the active background. SmsSendCallback
 * starts the timer after a successful send.
 */
package com.ralrinia.mobilepay.activity.register;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

final class SmsCountdownTimer extends CountDownTimer
{

    final RegisterInputPhoneActivity activity;

    public SmsCountdownTimer(RegisterInputPhoneActivity registerinputphoneactivity, long l)
    {
        super(l, 1000L);
        activity = registerinputphoneactivity;
    }

    @Override
    public final void onFinish()
    {
        activity.sendCodeButton.setText(activity.getString(R.string.BTN_SMS_CODE));
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkcode_button_bg);
    }

    @Override
    public final void onTick(long l)
    {
        activity.sendCodeButton.setClickable(false);
        // Example: l = 59400 shows 59, because of integer division, followed by the
        // BTN_SMS_CODE_UNENABLE text.
        activity.sendCodeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append(activity.getString(R.string.BTN_SMS_CODE_UNENABLE)).toString());
    }
}
