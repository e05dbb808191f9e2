/*
 * On message 0, adds money and inputCode as doubles, formats the sum with
 * StringUtils.formatTwoDecimals into tradeNo and shows it in amountView with the yuan suffix;
 * other codes do nothing.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringUtils;

/**
 * 收到消息 0 时计算两项金额之和并显示
 */
final class TransferMsgHandler extends Handler {
    final TransferToBankCardMsgActivity owner;

    TransferMsgHandler(final TransferToBankCardMsgActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Both strings must parse as numbers, or Double.parseDouble throws; "100" and
                // "0.5" give 100.5, which is passed on as "100.5".
                double totalAmount = Double.parseDouble(owner.money) + Double.parseDouble(owner.inputCode);
                owner.tradeNo = StringUtils.formatTwoDecimals(String.valueOf(totalAmount));
                StringBuilder resultStr = (new StringBuilder(String.valueOf(owner.tradeNo)));
                owner.amountView.setText(resultStr.append(owner.getString(R.string.yuan)).toString());
                break;
            default:
                break;
        }
    }
}
