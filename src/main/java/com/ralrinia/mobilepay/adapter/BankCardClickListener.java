/*
 * Forwards a click on a bank card row's right panel to the adapter's ItemClickListener, passing
 * the position captured at bind time. The listener is read at click time, and nothing happens if
 * none is set.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

final class BankCardClickListener implements View.OnClickListener {
    private final int position;

    final BankCardAdapter adapter;

    BankCardClickListener(BankCardAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View arg0) {

        if (adapter.itemClickListener != null) {
            ItemClickListener listener = adapter.itemClickListener;
            listener.onItemClick(position);
        }
    }

}
