/*
 * Applies list updates to FinanceAct's adapter from messages. Codes 6 and 8 each append the
 * Map<String, String> in obj as one record, code 110 clears all records, and any other code is
 * ignored.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class FinanceHandler extends Handler {

    final FinanceAct activity;

    FinanceHandler(FinanceAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                // 添加数据
                Map<String, String> profitMap = (Map<String, String>) msg.obj;
                activity.adapter.addRecord(profitMap);
                break;

            case 8:
                // 添加数据
                Map<String, String> fixMap = (Map<String, String>) msg.obj;
                activity.adapter.addRecord(fixMap);
                break;

            case 110:
                activity.adapter.clearRecords();
                break;

            default:
                break;
        }
    }
}
