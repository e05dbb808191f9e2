/*
 * Captures a row's position when bound and, on click, passes it to the adapter's
 * ItemClickCallback; with no callback set, the click does nothing.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

final class PendOrderClickListener implements View.OnClickListener {
    final PendOrderAdapter adapter;
    private final int position;

    PendOrderClickListener(PendOrderAdapter pendOrderAdapter, int i) {
        this.adapter = pendOrderAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
