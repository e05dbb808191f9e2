/*
 * For any message, whatever its what value, copies the activity's financeName into
 * financeNameText.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Handler;
import android.os.Message;

/**
 * FinanceAutomaticSetHandler
 */
final class FinanceAutomaticSetHandler extends Handler  {

    final FinanceAutomaticSetAct activity;

    FinanceAutomaticSetHandler(FinanceAutomaticSetAct activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so that
        // thread must have one.
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.financeNameText.setText(this.activity.financeName);
    }
}
