/*
 * Applies trade-log changes to a FinanceAssetItemAct on the handler's thread: message 110 clears
 * tradeLogAdapter, and 112 appends the map carried in obj. Other message values are ignored.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * FinanceAssetItemHandler
 */
final class FinanceAssetItemHandler extends Handler  {

    final FinanceAssetItemAct activity;

    FinanceAssetItemHandler(FinanceAssetItemAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 110:
                this.activity.tradeLogAdapter.clearRecords();
                break;
            case 112:
                // A sender of 112 must put a Map<String, String> in obj, or this cast throws.
                Map<String, String> map = (Map<String, String>) msg.obj;
                this.activity.tradeLogAdapter.addRecord(map);
                break;
        }
    }
}
