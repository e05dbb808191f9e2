/*
 * Closes TransferToBankCardMsgActivity by calling finish on each click.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

/**
 * 点击后关闭页面
 */
final class FinishClickListener implements View.OnClickListener {
    final TransferToBankCardMsgActivity owner;

    FinishClickListener(final TransferToBankCardMsgActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
