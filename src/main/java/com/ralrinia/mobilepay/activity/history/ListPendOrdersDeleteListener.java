/*
 * Refreshes the pending-order list when the swipe list reports that a scroll has finished, by
 * telling the activity's adapter that its data changed.
 */
package com.ralrinia.mobilepay.activity.history;

import com.ralrinia.mobilepay.view.ScrollBottomListener;

final class ListPendOrdersDeleteListener implements ScrollBottomListener {
    final ListPendOrdersQueryActivity activity;

    ListPendOrdersDeleteListener(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollFinished() {
        activity.adapter.notifyDataSetChanged();
    }
}
