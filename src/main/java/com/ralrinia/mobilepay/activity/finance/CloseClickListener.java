/*
 * Closes the owning FinanceAssetAct when the view it is attached to is clicked.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final FinanceAssetAct activity;

    CloseClickListener(FinanceAssetAct financeAssetAct) {
        activity = financeAssetAct;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
