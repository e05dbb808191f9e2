/*
 * Loads the next page of the asset list when the list reports reaching its bottom, by raising the
 * static page counter shared through FinanceAssetAct and requesting that page.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.util.Log;

import com.ralrinia.mobilepay.view.ActionCallback;

final class BottomScrollListener implements ActionCallback {

    final FinanceAssetAct activity;

    BottomScrollListener(FinanceAssetAct financeAssetAct) {
        activity = financeAssetAct;
    }

    @Override
    public final void onAction() {
        Log.e("滚动到了底部", "嘿嘿！");
        FinanceAssetAct.currentPage++;
        FinanceAssetAct.requestAssetList(activity, activity.financeTypeCode, activity.sortOrder, activity.pageSize, FinanceAssetAct.currentPage);
    }

}
