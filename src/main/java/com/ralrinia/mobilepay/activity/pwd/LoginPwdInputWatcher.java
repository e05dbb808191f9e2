/*
 * Keeps InputPwdActivity's nextButton in step with its password field. On every change that leaves
 * text, it first calls removePasswordCue and then enables the button with the red background only
 * if activity.pwdVerified is true. An empty field always disables the button with the grey
 * drawable. pwdVerified is only read here, never written.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 密码输入监听
 */
class LoginPwdInputWatcher implements TextWatcher {
    final InputPwdActivity activity;

    LoginPwdInputWatcher(InputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Runs on each non-empty change, so the cue is removed as soon as any character is
            // present.
            activity.removePasswordCue();
            if (activity.pwdVerified) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Empty text skips removePasswordCue and only turns the button off.
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Repeats the onTextChanged decision on the final text.
        if (s.length() > 0) {
            activity.removePasswordCue();
            if (activity.pwdVerified) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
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
