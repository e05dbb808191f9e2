/*
 * Close button handler that finishes BankCardsActivity without setting a result.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

final class BankCardsCloseListener implements View.OnClickListener {
    final BankCardsActivity activity;

    BankCardsCloseListener(BankCardsActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {

        activity.finish();
    }

}
