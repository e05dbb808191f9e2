/*
 * Calls submitPayment on TransferToBankCardMsgActivity on every click, so each tap submits again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 点击后提交支付
 */
final class RetryClickListener implements View.OnClickListener {
    final TransferToBankCardMsgActivity owner;

    RetryClickListener(final TransferToBankCardMsgActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.submitPayment();
    }
}
