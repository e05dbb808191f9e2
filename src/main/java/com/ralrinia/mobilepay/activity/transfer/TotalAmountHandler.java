/*
 * On what 0, adds the message activity's money and note strings as doubles, stores the
 * StringUtils.formatTwoDecimals result in tradeNote and shows it with the yuan suffix. Other codes
 * are ignored.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.StringUtils;

final class TotalAmountHandler extends Handler {
    final TransferToAccountMsgActivity msgAct;

    TotalAmountHandler(TransferToAccountMsgActivity activity) {
        msgAct = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                double double_p = Double.parseDouble(msgAct.money);
                double double_d = Double.parseDouble(msgAct.note);
                // For example, money "100" and note "0.5" sum to 100.5, which is passed on as
                // "100.5". A null or non-numeric string makes parseDouble throw here.
                double double_t = double_p + double_d;
                msgAct.tradeNote = StringUtils.formatTwoDecimals(String.valueOf(double_t));
                msgAct.amountText.setText(new StringBuilder(String.valueOf(msgAct.tradeNote)).append(msgAct.getString(R.string.yuan)).toString());
                break;

        }
    }
}
