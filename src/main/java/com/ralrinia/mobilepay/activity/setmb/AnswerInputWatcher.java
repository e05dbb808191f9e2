/*
 * Keeps the next button of MemorizeMBRequestionActivity in step with whether the answer field
 * holds text, and records that state in the activity's requestSent flag. onTextChanged and
 * afterTextChanged run the same check, so the button ends each edit in the state that matches the
 * final text length.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 答案输入框内容变化监听器。
 * 控制"下一步"按钮的启用/禁用状态：输入非空时启用，清空时禁用。
 */
class AnswerInputWatcher implements TextWatcher {
    /**
     * The owning screen's nextButton must be set before the first text change arrives, because
     * each callback dereferences it.
     */
    final MemorizeMBRequestionActivity activity;

    AnswerInputWatcher(MemorizeMBRequestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length alone decides, so any character enables the button with the red background. Even
        // a single space does this, for example.
        if (s.length() > 0) {
            activity.requestSent = true;
            if (activity.requestSent) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // Clearing the field resets the flag and greys the button, so the next step cannot be
            // tapped with an empty answer.
            activity.requestSent = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This repeats the onTextChanged check once the Editable has settled, so the button state
        // follows the text as it stands after the change.
        if (s.length() > 0) {
            activity.requestSent = true;
            if (activity.requestSent) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                activity.nextButton.setEnabled(false);
                activity.nextButton
                        .setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            activity.requestSent = false;
            activity.nextButton.setEnabled(false);
            activity.nextButton
                    .setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
