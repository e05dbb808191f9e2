/*
 * Gathers the pending-order rows the user has ticked, joins their merchant order numbers into one
 * string and sends a single delete request. The reply goes to ListPendOrdersDeletedCallback.
 */
package com.ralrinia.mobilepay.activity.history;

import android.util.Log;
import android.view.View;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class ListPendOrdersDeleteClickListener implements View.OnClickListener {
    final ListPendOrdersQueryActivity activity;
    ListPendOrdersDeleteClickListener(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Rebuilt from the adapter's boolean flags on every click, so positions from an earlier
        // click never carry over.
        activity.selectedPositions.clear();
        for (int i = 0; i < activity.adapter.notificationList.size(); i++) {
            if (activity.adapter.notificationList.get(i)) {
                activity.selectedPositions.add(i);
            }
        }
        // With nothing ticked, the click does nothing: no dialog is shown and no request is sent.
        if (activity.selectedPositions.size() != 0) {
            int selectedSize = activity.selectedPositions.size();
            for (int i = 0; i < selectedSize; i++) {
                if (i == 0) {
                    // Each token is followed by "^", so tokens A and B become "A^B^", trailing
                    // separator included. The positions index orders, which the query callback
                    // fills in step with the adapter rows.
                    activity.orderNos = activity.orders.get(activity.selectedPositions.get(i)).token + "^";
                } else {
                    activity.orderNos = activity.orderNos + activity.orders.get(activity.selectedPositions.get(i)).token + "^";
                }

            }
            Log.v("apk-----getmOrderNo---", activity.orderNos);
            Map<String, String> params = new HashMap<String, String>();
            params.put("USRNO", activity.userNo);
            params.put("USRID", activity.userId);
            params.put("MERORDNO", activity.orderNos);
            activity.loadingDialog.show();
            HttpClient.getInstance().request(ApiPaths.DELETE_PEND_ORDERS, params, new ListPendOrdersDeletedCallback(activity));

        }


    }
}
