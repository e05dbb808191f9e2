/*
 * When the popup closes, sends message 15 to the activity's handler. In FinanceRofitTotalHandler,
 * that value sets the title icon to its down drawable.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.widget.PopupWindow;

/**
 * FinanceRofitTotalDismissListener
 */
final class FinanceRofitTotalDismissListener implements PopupWindow.OnDismissListener  {

    final FinanceRofitTotalAct activity;

    FinanceRofitTotalDismissListener(FinanceRofitTotalAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.handler.sendEmptyMessage(15);
    }
}
