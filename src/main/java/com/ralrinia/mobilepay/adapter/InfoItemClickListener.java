/*
 * Runs the adapter's ClickCallback when a message row's right panel is clicked. The callback is
 * read at click time, nothing happens if none is set, and the callback receives no row
 * information.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

final class InfoItemClickListener implements View.OnClickListener {
    private final int position;

    final InfoCentreAdapter adapter;

    InfoItemClickListener(InfoCentreAdapter adapter, int position) {

        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public final void onClick(View arg0) {

        if (adapter.listener != null) {
            final ClickCallback listener = adapter.listener;
            listener.onItemAction();
        }
    }

}
