/*
 * Keeps the owner's commit button in step with one input field. Every text change records in
 * owner.codeFilled whether the field holds text. The button is then enabled with the red
 * background only when PayUiUtils.and2 accepts owner.accountFilled together with codeFilled;
 * otherwise it is disabled with the grey state drawable. onTextChanged and afterTextChanged run
 * the same check, so the button state is settled twice for each edit.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 输入框监听，根据输入状态更新提交按钮
 */
class AccountInputWatcher implements TextWatcher {
    /**
     * Owner whose flags and commit button this watcher reads and writes; it is set once in the
     * constructor.
     */
    final InputAccountsMsg owner;

    AccountInputWatcher(InputAccountsMsg owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text counts; the length and content of the text are not checked.
        if (s.length() > 0) {
            owner.codeFilled = true;
            if (PayUiUtils.and2(owner.accountFilled, owner.codeFilled)) {
                owner.commitButton.setEnabled(true);
                owner.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                owner.commitButton.setEnabled(false);
                owner.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            // An empty field clears codeFilled and disables the button without consulting
            // accountFilled.
            owner.codeFilled = false;
            owner.commitButton.setEnabled(false);
            owner.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Repeats the onTextChanged decision on the final Editable, so the button reflects the
        // settled text.
        if (s.length() > 0) {
            owner.codeFilled = true;
            if (PayUiUtils.and2(owner.accountFilled, owner.codeFilled)) {
                owner.commitButton.setEnabled(true);
                owner.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
            } else {
                owner.commitButton.setEnabled(false);
                owner.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
            }
        } else {
            owner.codeFilled = false;
            owner.commitButton.setEnabled(false);
            owner.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);

        }
    }
}
