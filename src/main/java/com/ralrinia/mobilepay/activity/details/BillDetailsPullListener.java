/*
 * Drives paging of the bill list from pull gestures: pulling down reloads the selected tab from
 * page 1, and pulling up requests the next page. Both methods switch on activity.selectedTabId to
 * pick a query type string and a loader. They then call BillDetailsActivity.queryBills on
 * ApiPaths.TxnApp5080002, passing pageNo and pageSize as strings. A reload also clears the static
 * lastMonth and placeholder, while paging leaves them alone and only resets the month count.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;
import android.widget.ListView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.view.PullCallback;

final class BillDetailsPullListener implements PullCallback<ListView> {
    /**
     * Owning screen; both pull methods read and change its paging fields, loaders and extras
     * directly.
     */
    final BillDetailsActivity activity;

    BillDetailsPullListener(BillDetailsActivity activity) {
        this.activity = activity;
    }

    // 重新加载当前选项的第一页
    @Override
    public final void onPullBegin() {
        // Hides the empty-state view first, so a previous empty result is not left on screen while
        // the reload runs.
        if (activity.noDataView.getVisibility() != View.GONE) {
            activity.noDataView.setVisibility(View.GONE);
        }
        // Tab codes are either the numbers 1, 2 and 6 to 9 or the ids of three buttons. Any other
        // value reaches default and sends no request, so a new tab needs a case here and in
        // onPullEnd with the same type string and loader.
        switch (activity.selectedTabId) {
        case 1:
            // pageNo must be set to 1 before the call, because the page string is built from the
            // field at the call; true is passed only from this reload path, and false from paging.
            activity.pageNo = 1;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            // Tab 1 sends type "1" through doingLoader. Tabs 2 and 8 share allRecordLoader with
            // types "4" and "5", tab 7 sends "2" through doingRecordLoader, and tab 9 sends "7"
            // through classifyLoader.
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "1", activity.doingLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 2:
            activity.pageNo = 1;
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "4", activity.allRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 6:
            activity.pageNo = 1;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            // Only tab 6 overwrites startDate and endDate and puts transfer_type "02" into extras
            // before querying type "3" through waitingRecordLoader.
            activity.startDate = "P";
            activity.endDate = "02";
            activity.extras.putString("transfer_type", "02");
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "3", activity.waitingRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 7:
            activity.pageNo = 1;
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "2", activity.doingRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 8:
            activity.pageNo = 1;
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "5", activity.allRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 9:
            activity.pageNo = 1;
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002, "7",
                    activity.classifyLoader, true, Integer.toString(activity.pageNo),
                    Integer.toString(activity.pageSize));
            break;
        // In the button cases pageNo is reset after the static clears and resetMonthCount rather
        // than first; it still comes before queryBills, which is where the page string is read.
        case R.id.btn_detail_all:
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            activity.pageNo = 1;
            // The all button sends type "0", the doing button sends "6" through doingRecordLoader,
            // and the waiting-pay button sends "8" through allRecordLoader rather than
            // waitingRecordLoader.
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "0", activity.allRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case R.id.btn_detail_doing:
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            activity.pageNo = 1;
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "6", activity.doingRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case R.id.btn_detial_waitingpay:
            activity.pageNo = 1;
            BillDetailsActivity.lastMonth = "";
            BillDetailsActivity.placeholder = "";
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "8", activity.allRecordLoader, true,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        default:
            break;
        }

    }

    // 加载当前选项的下一页
    @Override
    public final void onPullEnd() {
        // Mirrors onPullBegin case for case with the same type strings and loaders and passes
        // false. It increments pageNo first, so after a reload leaves it at 1 the request asks for
        // page "2".
        switch (activity.selectedTabId) {
        case 1:
            activity.pageNo++;
            // lastMonth and placeholder keep their values from earlier pages here; only the month
            // count is reset.
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "1", activity.doingLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 2:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "4", activity.allRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 6:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            // transfer_type is written again on every page, but startDate and endDate are not, so
            // they keep what the last tab 6 reload set.
            activity.extras.putString("transfer_type", "02");
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "3", activity.waitingRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 7:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "2", activity.doingRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 8:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "5", activity.allRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case 9:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002, "7",
                    activity.classifyLoader, false, Integer.toString(activity.pageNo),
                    Integer.toString(activity.pageSize));
            break;
        case R.id.btn_detail_all:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "0", activity.allRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case R.id.btn_detail_doing:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "6", activity.doingRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        case R.id.btn_detial_waitingpay:
            activity.pageNo++;
            BillDetailsActivity.resetMonthCount(activity);
            BillDetailsActivity.queryBills(activity, ApiPaths.TxnApp5080002,
                    "8", activity.allRecordLoader, false,
                    Integer.toString(activity.pageNo), Integer.toString(activity.pageSize));
            break;
        // An unknown tab leaves pageNo unchanged and sends nothing.
        default:
            break;
        }
    }
}
