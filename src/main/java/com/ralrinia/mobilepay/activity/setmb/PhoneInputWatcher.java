/*
 * Tracks whether the phone field on CheckPayPWAndPhoneActivity has text, storing the answer in
 * pendingFlag. nextButton is enabled only when PayUiUtils.and2 accepts verifyFlag together with
 * pendingFlag. PwdInputWatcher maintains verifyFlag from the password field, so the two watchers
 * share these flags on the activity and both write the same button.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 手机号码输入监听器。
 * <p>通过 {@code TextWatcher} 接口监听输入框内容变化，控制提交按钮的启用/禁用状态。
 */
class PhoneInputWatcher implements TextWatcher {
    /**
     * The watcher shares its pendingFlag, verifyFlag and nextButton fields with PwdInputWatcher
     * through this activity.
     */
    final CheckPayPWAndPhoneActivity activity;

    PhoneInputWatcher(CheckPayPWAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // pendingFlag is set before the and2 check, so the check sees this field's current state.
        // When and2 rejects the pair, the button is explicitly greyed.
        if (s.length() > 0) {
            activity.pendingFlag = true;
            if (PayUiUtils.and2(activity.verifyFlag, activity.pendingFlag)) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Emptying the phone field clears pendingFlag and greys the button, whatever the
            // password field holds.
            activity.pendingFlag = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This repeats the onTextChanged test after the edit. On empty text it only greys the
        // button, because onTextChanged, which Android calls first, has already cleared
        // pendingFlag.
        if (s.length() > 0) {
            activity.pendingFlag = true;
            if (PayUiUtils.and2(activity.verifyFlag, activity.pendingFlag)) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
