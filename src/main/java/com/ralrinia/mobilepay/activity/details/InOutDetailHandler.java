/*
 * Performs UI updates for InOutDetailActivity on the thread whose Looper was current when the
 * handler was created. It acts directly on the activity's static fields according to msg.what.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.R;

final class InOutDetailHandler extends Handler {
    InOutDetailHandler() {
    }

    // 1/2 switch the arrow icon, 3 restores the list position, 4-6 reload with a transaction type filter
    @Override
    public final void handleMessage(Message msg) {
        // Any code outside 1 to 6 falls through with no effect.
        switch (msg.what) {
            case 1:
                InOutDetailActivity.rightImageView.setBackgroundResource(R.drawable.inout_up);
                break;
            case 2:
                InOutDetailActivity.rightImageView.setBackgroundResource(R.drawable.inout_down);
                break;
            case 3:
                // selectedPosition and selectedOffset must be set before message 3 is sent, since
                // they are read only at the moment the message is handled.
                InOutDetailActivity.listView.setSelectionFromTop(InOutDetailActivity.selectedPosition, InOutDetailActivity.selectedOffset);
                break;
            case 4:
                // Resetting pageIndex to 1 makes the pull-refresh start again from the first page
                // under the new defaultType filter instead of continuing from the current page.
                InOutDetailActivity.pageIndex = 1;
                InOutDetailActivity.defaultType = "1";
                InOutDetailActivity.pullListView.doPullRefreshing(true, 500L);
                break;
            case 5:
                InOutDetailActivity.pageIndex = 1;
                InOutDetailActivity.defaultType = "2";
                InOutDetailActivity.pullListView.doPullRefreshing(true, 500L);
                break;
            case 6:
                InOutDetailActivity.pageIndex = 1;
                InOutDetailActivity.defaultType = "0";
                InOutDetailActivity.pullListView.doPullRefreshing(true, 500L);
                break;
        }
    }
}
