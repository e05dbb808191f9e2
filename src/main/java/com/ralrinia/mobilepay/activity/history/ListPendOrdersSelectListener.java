/*
 * Records the row picked through the adapter's callback: its position, its tick flag, its entry,
 * and that entry's order number and creation date.
 */
package com.ralrinia.mobilepay.activity.history;

import com.ralrinia.mobilepay.adapter.ItemClickCallback;
import com.ralrinia.mobilepay.adapter.PendOrderAdapter;

final class ListPendOrdersSelectListener implements ItemClickCallback {
    final ListPendOrdersQueryActivity activity;

    ListPendOrdersSelectListener(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int p) {
        activity.selectedPosition = p;
        // Only sets the flag to true; nothing here clears it.
        activity.adapter.notificationList.set(p, true);
        activity.selectedOrder = PendOrderAdapter.getEntry(p);
        activity.selectedOrderNo = activity.selectedOrder.get("ORDNO");
        activity.selectedCreateDate = activity.selectedOrder.get("CREDT");
    }
}
