package com.ralrinia.mobilepay.activity.history;

import android.util.Log;
import android.view.View;

final class ListPendOrdersDeleteClickListener implements View.OnClickListener {
    final ListPendOrdersQueryActivity activity;
    ListPendOrdersDeleteClickListener(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedPositions.clear();
        // Checkbox index i is used as an index into activity.orders. This holds only while the
        // callback appends to orders and the adapter in the same order.
        for (int i = 0; i < activity.adapter.checks.size(); i++) {
            if (activity.adapter.checks.get(i)) {
                activity.selectedPositions.add(i);
            }
        }
        if (activity.selectedPositions.size() != 0) {
            int selectedSize = activity.selectedPositions.size();
            for (int i = 0; i < selectedSize; i++) {
                // Each token is followed by "^", so tokens A and B give "A^B^". When nothing is
                // checked, orderNos keeps its previous value.
                if (i == 0) {
                    activity.orderNos = activity.orders.get(activity.selectedPositions.get(i)).token + "^";
                } else {
                    activity.orderNos = activity.orderNos + activity.orders.get(activity.selectedPositions.get(i)).token + "^";
                }

            }
            Log.v("apk-----getmOrderNo---", activity.orderNos);

        }


    }
}
