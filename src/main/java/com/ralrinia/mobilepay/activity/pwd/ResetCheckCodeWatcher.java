/*
 * Watches the field of ResetLoginBankNumberActivity that is checked against activity.randomCode.
 * Text changes store whether the field has text in activity.isVerifying, and they enable
 * nextButton only when and3 accepts isPayPasswordFlow, isSmsSent and isVerifying. This check never
 * looks at pictureCodeShown. After each change, trimmed text of exactly four characters is
 * compared with randomCode through PayUiUtils.equalsIgnoreCase. A match sets randomCodeLocked and
 * enables sendCodeButton, while a mismatch or any other length clears the flag and disables that
 * button.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 图形验证码输入监听
 */
class ResetCheckCodeWatcher implements TextWatcher {
    final ResetLoginBankNumberActivity activity;

    ResetCheckCodeWatcher(ResetLoginBankNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.isVerifying = true;
            if (PayUiUtils.and3(activity.isPayPasswordFlow, activity.isSmsSent,
                    activity.isVerifying)) {
                // Here the background is set before the enabled state, the reverse of the other
                // watchers; the end state is the same.
                activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                activity.nextButton.setEnabled(true);
            } else {
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
                activity.nextButton.setEnabled(false);
            }
        } else {
            activity.isVerifying = false;
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputString = s.toString().trim();
        // For example, " Ab3x " trims to four characters and reaches the comparison, while "Ab3"
        // or "Ab3xy" skips it and locks the send button.
        if (inputString.length() == 4) {
            if (PayUiUtils.equalsIgnoreCase(inputString, activity.randomCode)) {
                activity.randomCodeLocked = true;
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkcode_button_bg);
            } else {
                activity.randomCodeLocked = false;
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        } else {
            activity.randomCodeLocked = false;
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);

        }
    }
}
