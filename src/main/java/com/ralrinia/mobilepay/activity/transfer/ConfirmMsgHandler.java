/*
 * Receives messages for TransferToAccountConfirmAct but takes no action for any code, 0 included;
 * the no-argument Handler constructor binds it to the creating thread's Looper.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Handler;
import android.os.Message;

/**
 * 读取消息类型，不做其他处理
 */
final class ConfirmMsgHandler extends Handler {
    final TransferToAccountConfirmAct owner;

    ConfirmMsgHandler(final TransferToAccountConfirmAct act) {
        super();
        owner = act;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
            default:
                break;
        }

    }
}
