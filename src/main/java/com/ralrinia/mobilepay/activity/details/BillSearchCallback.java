/*
 * Delivers each response object to the activity's onDataLoaded along with the adapter and key
 * bound at construction; no checks are made here.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.adapter.RecordBaseAdapter;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class BillSearchCallback implements ResponseCallback {

    /** 适配器 */
    private final RecordBaseAdapter adapter;

    /**
     * Passed through unchanged; its meaning is settled inside onDataLoaded.
     */
    private final String key;

    final BillDetailsActivity activity;

    BillSearchCallback(BillDetailsActivity activity, RecordBaseAdapter adapter,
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
