/*
 * Click handler on TransferToAccountMsgActivity that shows loadingDialog and then calls startWork.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 转账按钮点击监听器。
 * <ul>
 *   <li>显示加载动画，调用 startWork</li>
 * </ul>
 */
class SubmitClickListener implements View.OnClickListener {
    final TransferToAccountMsgActivity activity;

    SubmitClickListener(TransferToAccountMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before startWork, so it is already up when that call begins.
        activity.loadingDialog.show();
        activity.startWork();
    }
}
