/*
 * Watches the amount field of TransferToBankCardConfirmAct. It cuts the input to two decimal
 * places and enables the activity's next button only while the field is non-empty.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * TextWatcher
 * 金额输入框的输入监听，限制小数位数，并根据输入内容切换按钮状态
 */
final class DecimalTextWatcher implements TextWatcher {

    final TransferToBankCardConfirmAct activity;

    DecimalTextWatcher(TransferToBankCardConfirmAct activity) {
        this.activity = activity;
    }

    /**
     * 在改变输入框的内容结束后调用
     */
    @Override
    public final void afterTextChanged(Editable s) {
        final String contents = s.toString();
        int pointIndex = contents.indexOf(".");

        // The check needs pointIndex > 0, so a point typed as the very first character is left
        // alone.
        if (pointIndex > 0) {
			/*  保证小数点只能输入两位 */
            int length = contents.length() - pointIndex - 1;
            if (length > 2) {
                // Removes the single character at pointIndex + 3, the third decimal digit, so
                // "12.345" becomes "12.34". The edit fires this watcher again, which trims any
                // further digits one per pass.
                s.delete(pointIndex + 3, pointIndex + 4);
            }
        }
    }

    /**
     * 在输入框内容改变前调用
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 在输入框的内容改变时被调用
     * 这里用来做按钮是否可点击的处理操作
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        String amountToDecimal = s.toString();

		/* 只有当输入的数字不为空时，按钮可点击 */
        if (amountToDecimal.length() > 0) {
            activity.nextButton.setEnabled(true);
            activity.nextButton
                    .setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
