/*
 * Enables or disables nextButton on TransferToBankCardConfirmAct as the watched field gains or
 * loses text. Only onTextChanged acts.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 确认按钮输入状态监听器。
 * <p>TextWatcher 实现，实时监听输入框的内容变化。
 * <ul>
 *   <li>输入非空 → 启用确认按钮，设置红色背景</li>
 *   <li>输入为空 → 禁用确认按钮，设置灰色背景</li>
 * </ul>
 */
class ConfirmButtonWatcher implements TextWatcher {
    /**
     * The watcher writes only this activity's nextButton, so it must be set before text changes
     * arrive.
     */
    final TransferToBankCardConfirmAct activity;

    ConfirmButtonWatcher(TransferToBankCardConfirmAct activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length alone decides, so a single space enables the button. The content is not validated
        // here.
        if (s.length() > 0) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
