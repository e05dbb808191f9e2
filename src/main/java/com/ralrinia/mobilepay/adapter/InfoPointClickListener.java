/*
 * Hides the unread dot of the row whose holder it was bound with when that row's left panel is
 * clicked. It changes only the view, not the CardInfo's selected flag.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

final class InfoPointClickListener implements View.OnClickListener {
    private final InfoCentreHolder holder;

    final InfoCentreAdapter adapter;

    InfoPointClickListener(InfoCentreAdapter adapter, InfoCentreHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View arg0) {

        if (holder.pointView.getVisibility() == View.VISIBLE) {
            holder.pointView.setVisibility(View.GONE);
        }
    }

}
