/*
 * Records which card the user tapped in BankCardsActivity and opens the card menu for it, storing
 * a fresh copy of the adapter item's map as the activity's cardInfo.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.adapter.OnCardSelectedListener;

import java.util.HashMap;
import java.util.Map;

final class CardItemSelectListener implements OnCardSelectedListener {
    final BankCardsActivity activity;

    CardItemSelectListener(BankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Because the item is copied below, clearing a cardInfo set by this listener empties only
        // that earlier copy, not the map held by the adapter.
        if (activity.cardInfo != null) {
            activity.cardInfo.clear();
        }

        Object item = activity.cardAdapter.getItem(position);
        activity.cardInfo = new HashMap<>((Map<String, String>) item);
        activity.showCardMenu();
    }
}
