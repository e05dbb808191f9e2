/*
 * Hands every response it receives to the activity's onDataLoaded, together with the adapter and
 * key chosen when the callback was created.
 */
package com.ralrinia.mobilepay.activity.details;

import com.ralrinia.mobilepay.adapter.RecordBaseAdapter;
import com.ralrinia.mobilepay.net.ResponseCallback;

final class BillPageCallback implements ResponseCallback {

    /** 适配器 */
    private final RecordBaseAdapter adapter;

    /**
     * Set once in the constructor and passed to onDataLoaded unchanged on every response.
     */
    private final String key;

    final BillDetailsActivity activity;

    BillPageCallback(BillDetailsActivity activity, RecordBaseAdapter adapter,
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
