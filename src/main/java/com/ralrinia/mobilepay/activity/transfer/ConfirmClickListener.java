/*
 * Click handler for TransferToBankCardConfirmAct that calls goNext only after checkAmount accepts
 * the input. checkAmount is a static method that takes the activity as its argument.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 确认按钮点击监听器。
 * <p>执行输入校验，校验通过后调用 goNext。
 */
class ConfirmClickListener implements View.OnClickListener {
    final TransferToBankCardConfirmAct activity;

    ConfirmClickListener(TransferToBankCardConfirmAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When checkAmount returns false, nothing is submitted.
        if (TransferToBankCardConfirmAct.checkAmount(activity)) {
            activity.goNext();
        }
    }
}
