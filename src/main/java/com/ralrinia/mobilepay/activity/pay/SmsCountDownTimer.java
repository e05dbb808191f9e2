/*
 * Counts down the wait before another SMS code can be requested. Each one-second tick shows the
 * remaining seconds on the activity's recoverMessageButton, and the finish restores its label,
 * clickability and background.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

/**
 * 短信发送倒计时，用于显示发送多久才能再次发送
 *
 */
final class SmsCountDownTimer extends CountDownTimer {
    final QuickPayInputActivity activity;

    public SmsCountDownTimer(QuickPayInputActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.recoverMessageButton.setText(activity.getString(R.string.BTN_SMS_CODE));
        //计时结束后激活短信发送按钮
        activity.recoverMessageButton.setClickable(true);
        activity.recoverMessageButton.setBackgroundResource(R.drawable.button_cfan_220px);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.recoverMessageButton.setClickable(false);
        // Integer division truncates, so 59999 ms remaining shows as 59. Clickability is switched
        // off again on every tick.
        activity.recoverMessageButton.setText(millisUntilFinished / 1000 + activity.getString(R.string.BTN_SMS_CODE_UNENABLE));
    }
}
