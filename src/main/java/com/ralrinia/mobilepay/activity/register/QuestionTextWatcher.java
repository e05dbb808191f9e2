/*
 * Ties the finish button on the security-question screen to whether the watched field has text.
 * onTextChanged and afterTextChanged both set the activity's initialized flag from the text
 * length. They then enable the button with the red background or disable it with the hz_btn_state2
 * background, so flag and button agree after each edit.
 */
package com.ralrinia.mobilepay.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class QuestionTextWatcher implements TextWatcher {
    final RegisterSetQuestionActivity activity;

    QuestionTextWatcher(RegisterSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Only the length is checked, so a single character, even a space, counts as filled.
        if (s.length() > 0) {
            activity.initialized = true;
        } else {
            activity.initialized = false;
        }
        if (activity.initialized) {
            activity.finishButton.setEnabled(true);
            activity.finishButton
                    .setBackgroundResource(R.drawable.icon_btn_red_bg);

        } else {
            activity.finishButton.setEnabled(false);
            activity.finishButton
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.initialized = true;
        } else {
            activity.initialized = false;
        }
        if (activity.initialized) {
            activity.finishButton.setEnabled(true);
            activity.finishButton
                    .setBackgroundResource(R.drawable.icon_btn_red_bg);

        } else {
            activity.finishButton.setEnabled(false);
            activity.finishButton
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
