/*
 * Watches the amount field on TransferToAccountResultAct. onTextChanged enables transferButton
 * whenever the field is non-empty, and afterTextChanged cuts the text down to at most two decimal
 * places.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 金额输入框内容变化监听器。
 * <p>负责控制转账按钮的启用/禁用状态，以及限制小数点后最多两位。
 * <p>逻辑：
 * <ul>
 *   <li>输入内容非空时，启用按钮并设置红色背景</li>
 *   <li>输入内容为空时，禁用按钮并设置灰色背景</li>
 *   <li>小数点后超过两位时，删除第三位小数</li>
 * </ul>
 */
class AmountInputWatcher implements TextWatcher {
    final TransferToAccountResultAct activity;

    AmountInputWatcher(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        // posDot is -1 when there is no dot and 0 for a leading dot. Both cases skip trimming, so
        // ".123" is left as typed.
        if (posDot <= 0) {
            return;
        }
        // Each call deletes the third decimal digit, and that delete re-enters this watcher until
        // two decimals remain. For example, "1.2345" has posDot 1, 6-1-1 = 4 > 2, so it becomes
        // "1.235" and then "1.23".
        if (temp.length() - posDot - 1 > 2) {
            s.delete(posDot + 3, posDot + 4);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.transferButton.setEnabled(true);
            activity.transferButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
        } else {
            activity.transferButton.setEnabled(false);
            activity.transferButton.setBackgroundResource(R.drawable.hz_btn_state2);
        }
    }
}
