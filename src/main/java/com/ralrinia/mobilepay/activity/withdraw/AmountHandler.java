/*
 * Handler on the withdrawal message screen. On message 0 it shows the activity's withdrawMoney
 * string in withdrawMoneyText as a two-decimal amount followed by the yuan label, and it ignores
 * all other messages.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringUtils;

final class AmountHandler extends Handler {
    final WithdrawMsgActivity activity;

    AmountHandler(WithdrawMsgActivity param) {
        super();
        activity = param;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 0:{
                // withdrawMoney must parse as a number or this throws; the round-trip through
                // double turns e.g. "012.5" into "12.5" before formatting.
                double money = Double.parseDouble(this.activity.withdrawMoney);
                this.activity.withdrawMoneyText.setText(StringUtils.formatTwoDecimals(String.valueOf(money)) + activity.getString(R.string.yuan));
                return;
            }
            default: {
                return;
            }
        }
    }
}
