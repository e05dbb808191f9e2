/*
 * Connects pull gestures on FinanceAct's list to paging. Pulling down resets to page 1, clears the
 * list and reloads. Pulling up requests the next page; both calls pass the fixed "15" argument.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.widget.ListView;

import com.ralrinia.mobilepay.view.PullCallback;

final class ListRefreshListener implements PullCallback<ListView> {

    final FinanceAct activity;

    ListRefreshListener(FinanceAct activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public final void onPullBegin() {
        // 重置页码，并重新加载数据
        activity.pageNumber = 1;
        // 清空原有数据
        activity.adapter.clearRecords();
        FinanceAct.requestFinanceList(activity, activity.financeTypeCode, "15", activity.pageNumber);
        activity.finishRefresh();
    }

    // 上拉加载更多
    @Override
    public final void onPullEnd() {
        // The page number is raised before the request, so the call asks for the page after the
        // last one loaded.
        activity.pageNumber++;
        FinanceAct.requestFinanceList(activity, activity.financeTypeCode, "15", activity.pageNumber);
    }
}
