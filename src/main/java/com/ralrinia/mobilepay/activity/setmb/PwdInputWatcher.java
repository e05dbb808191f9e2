/*
 * Mirrors PhoneInputWatcher for the pay-password field. It keeps verifyFlag in line with whether
 * the field has text, and enables nextButton when and2 accepts verifyFlag with the pendingFlag set
 * by the phone field.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 支付密码输入内容变化监听器。
 * <p>根据输入内容控制下一步按钮的启用状态。
 */
class PwdInputWatcher implements TextWatcher {
    final CheckPayPWAndPhoneActivity activity;

    PwdInputWatcher(CheckPayPWAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If and2 rejects the flags, the button is left as it was. It is only greyed in the branch
        // where the password is emptied.
        if (s.length() > 0) {
            activity.verifyFlag = true;
            if (PayUiUtils.and2(activity.verifyFlag, activity.pendingFlag)) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            }

        } else {
            // Clearing the password resets verifyFlag, so a filled phone field alone no longer
            // enables the button.
            activity.verifyFlag = false;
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
        // Runs after onTextChanged for the same edit and re-applies the same enable rule.
        // verifyFlag is therefore already current by the time this runs.
        if (s.length() > 0) {
            activity.verifyFlag = true;
            if (PayUiUtils.and2(activity.verifyFlag, activity.pendingFlag)) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            }
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
