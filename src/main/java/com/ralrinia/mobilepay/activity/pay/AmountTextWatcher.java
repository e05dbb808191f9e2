/*
 * Keeps the amount field to digits with at most one decimal point and two decimals, by deleting
 * one character after each edit that breaks that pattern. Only afterTextChanged does any work. The
 * activity's spareFlag guards against re-entry, because deleting from the Editable fires this
 * watcher again.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 支付金额文本监听器
 * 得到支付金额输入框的事件
 * 处理文本变化
 *
 */
final class AmountTextWatcher implements TextWatcher {

    final QuickPayInputActivity activity;

    AmountTextWatcher(QuickPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The delete below triggers afterTextChanged again; while spareFlag is set, that nested
        // call returns at once.
        if (activity.spareFlag) {
            return;
        }
        String content = s.toString();
        activity.spareFlag = true;
        int length = content.length();
        if (0 >= length) {
            activity.spareFlag = false;
            return;
        }
        // 验证输入的金额格式是否合法
        if (!content.matches("^\\d*(\\.(\\d){0,2})?$")) {
            //如果有两位小数点 小数点后只能输入2位数字 且输入框中小数点只能有1个
            if ("0".equals(content.substring(0, 1))) {
                // A mismatch that starts with "0" has at least two characters, since "0" alone
                // matches the pattern. "0.123" loses its last character and becomes "0.12", while
                // "05" loses the leading zero and becomes "5".
                if (".".equals(content.substring(1, 2))) {
                    s.delete(length - 1, length);
                } else {
                    s.delete(0, 1);
                }
            } else {
                // In every other case only the last typed character is removed, so "12.345"
                // becomes "12.34" and "1.2." becomes "1.2".
                s.delete(length - 1, length);
            }
        }
        // The flag is cleared only after the delete has run, so the nested callback that the
        // delete caused was skipped.
        activity.spareFlag = false;
    }
}
