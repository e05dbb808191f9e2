/*
 * On a load-more action, requests the next trade-log page for the activity's productId, but only
 * while the activity's firstLoad flag is true.
 */
package com.ralrinia.mobilepay.activity.finance;

import com.ralrinia.mobilepay.view.ActionCallback;

/**
 * FinanceAssetItemLoadMoreListener
 */
final class FinanceAssetItemLoadMoreListener implements ActionCallback {

    final FinanceAssetItemAct activity;

    FinanceAssetItemLoadMoreListener(FinanceAssetItemAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (this.activity.firstLoad) {
            // The increment happens before the call, so pageNumber 1 becomes 2 and page 2 is
            // requested.
            this.activity.pageNumber++;
            this.activity.loadTradeLog(this.activity.productId, this.activity.pageNumber, "12");
        }
    }
}
