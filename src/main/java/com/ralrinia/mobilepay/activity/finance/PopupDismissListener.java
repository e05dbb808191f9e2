/*
 * When the dropdown popup closes, this posts message 102 to FinanceAssetAct's handler, which
 * switches the title icon back to the down arrow.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.widget.PopupWindow;

// 监听下拉框消失
final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FinanceAssetAct activity;

    PopupDismissListener(FinanceAssetAct financeAssetAct) {
        activity = financeAssetAct;
    }

    @Override
    public final void onDismiss() {
        activity.handler.sendEmptyMessage(102);
    }
}
