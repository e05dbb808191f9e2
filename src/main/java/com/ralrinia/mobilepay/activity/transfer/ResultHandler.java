/*
 * Clears accountAdapter of TransferToAccountResultAct when a message with what 110 arrives. Other
 * what values fall through the switch with no effect.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器，用于交易结果页的异步消息。
 *
 * <p>收到 what 为 110 的消息时清空 accountAdapter。
 */
class ResultHandler extends Handler {
    final TransferToAccountResultAct activity;

    /**
     * The Handler no-argument constructor ties this handler to the looper of the thread that
     * creates it, so it must be built on such a thread.
     */
    ResultHandler(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 110:
                activity.accountAdapter.clear();
                break;
        }
    }
}
