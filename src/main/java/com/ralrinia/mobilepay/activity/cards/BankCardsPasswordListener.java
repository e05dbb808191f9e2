/*
 * Confirm handler for the password menu. When moreMenu.checkInput passes and cardInfo is set, it
 * adds the entered PAY_PASSWORD to cardInfo and calls deleteCard.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

final class BankCardsPasswordListener implements View.OnClickListener {
    final BankCardsActivity activity;

    BankCardsPasswordListener(BankCardsActivity active) {
        activity = active;
    }

    @Override
    public final void onClick(View v) {
        if (activity.moreMenu.checkInput()) {
            if (activity.cardInfo != null) {
                activity.cardInfo.put("PAY_PASSWORD", activity.moreMenu.getPassword());

                activity.deleteCard();
            }

        }


    }

}
