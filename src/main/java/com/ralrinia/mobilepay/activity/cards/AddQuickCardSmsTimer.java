/*
 * Drives recoverButton through the SMS countdown. Each tick keeps it unclickable and shows the
 * seconds left, and finishing restores its label, clickability and background.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.os.CountDownTimer;

import com.ralrinia.mobilepay.R;

/**
 * Counts down the SMS code button, ticking once per second.
 */
final class AddQuickCardSmsTimer extends CountDownTimer {
    final AddQuickCardActivity activity;

    public AddQuickCardSmsTimer(AddQuickCardActivity activtiy, long futureNum) {
        // futureNum is the total countdown length in milliseconds.
        super(futureNum, 1000);

        this.activity = activtiy;
    }

    @Override
    public final void onFinish() {
        activity.recoverButton.setText(activity.getString(R.string.BTN_SMS_CODE));
        activity.recoverButton.setClickable(true);
        activity.recoverButton.setBackgroundResource(R.drawable.button_cfan_220px);
    }

    @Override
    public final void onTick(long leftTime) {
        // Integer division truncates, so 59400 ms left shows as 59.
        long second = leftTime / 1000;
        activity.recoverButton.setClickable(false);
        activity.recoverButton.setText(second + activity.getString(R.string.BTN_SMS_CODE_UNENABLE));
    }

}
