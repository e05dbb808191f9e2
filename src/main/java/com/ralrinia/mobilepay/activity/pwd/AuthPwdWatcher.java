/*
 * Mirrors AuthPwdConfirmWatcher for another field of ResetLoginPwdAuthenticationActivity, but
 * records whether the field has text in activity.loaded instead of sending. On each text change,
 * nextButton is either enabled with the red background or disabled with the grey drawable. The
 * three-flag and3 check is used when captchaRequired is true, and the two-flag and2 check of
 * loaded and sending is used otherwise.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 输入框监听，根据输入状态更新下一步按钮
 */
class AuthPwdWatcher implements TextWatcher {
    final ResetLoginPwdAuthenticationActivity activity;

    AuthPwdWatcher(ResetLoginPwdAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.loaded = true;
            // captchaRequired is read anew on each change, so the verified flag only counts while
            // the captcha is required.
            if (activity.captchaRequired) {
                if (PayUiUtils.and3(activity.loaded, activity.sending, activity.verified)) {
                    activity.nextButton.setEnabled(true);
                    activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                } else {
                    activity.nextButton.setEnabled(false);
                    activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
                }
            } else {
                if (PayUiUtils.and2(activity.loaded, activity.sending)) {
                    activity.nextButton.setEnabled(true);
                    activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
                } else {
                    activity.nextButton.setEnabled(false);
                    activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
                }
            }
        } else {
            // Emptying the field disables the button before any other flag is considered.
            activity.loaded = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
