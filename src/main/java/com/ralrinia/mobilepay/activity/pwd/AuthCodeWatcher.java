/*
 * Watches a field of ResetLoginPwdAuthenticationActivity and drives two buttons from it. On each
 * text change it stores whether the field has text in activity.verified, and it enables nextButton
 * only when PayUiUtils.and3 accepts loaded, sending and verified. After the change, if the trimmed
 * text is exactly four characters, it is compared with activity.captchaCode through
 * PayUiUtils.equalsIgnoreCase. A match sets captchaLocked and enables sendCodeButton; any other
 * length or a mismatch clears captchaLocked and disables that button.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 图形验证码输入监听
 */
class AuthCodeWatcher implements TextWatcher {
    final ResetLoginPwdAuthenticationActivity activity;

    AuthCodeWatcher(ResetLoginPwdAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.verified = true;
            // Unlike the two password watchers, this check always uses all three flags and never
            // looks at captchaRequired.
            if (PayUiUtils.and3(activity.loaded, activity.sending, activity.verified)) {
                activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                activity.nextButton.setEnabled(true);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.verified = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means " Ab3x " counts as four characters and reaches the comparison, while
        // "Ab3" or "Ab3xy" goes to the else branch and disables the send button.
        String inputString = s.toString().trim();
        if (inputString.length() == 4) {
            if (PayUiUtils.equalsIgnoreCase(inputString, activity.captchaCode)) {
                activity.captchaLocked = true;
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkcode_button_bg);
            } else {
                activity.captchaLocked = false;
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            }
        } else {
            activity.captchaLocked = false;
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);

        }
    }
}
