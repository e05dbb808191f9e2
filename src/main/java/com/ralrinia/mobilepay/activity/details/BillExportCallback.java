/*
 * Passes a network response straight to BillDetailsActivity.onDataLoaded along with the adapter
 * and key fixed at construction, so the activity decides how the data is shown.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.adapter.RecordBaseAdapter;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class BillExportCallback implements ResponseCallback {

    /** 适配器 */
    private final RecordBaseAdapter adapter;

    /**
     * Handed to onDataLoaded unchanged with every response.
     */
    private final String key;

    final BillDetailsActivity activity;

    BillExportCallback(BillDetailsActivity activity, RecordBaseAdapter adapter,
            String key) {

        this.activity = activity;
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onResponse(Object response) {
        activity.onDataLoaded(response, adapter, key);
    }

}
