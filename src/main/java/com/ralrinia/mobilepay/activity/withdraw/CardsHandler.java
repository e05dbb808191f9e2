/*
 * Handler for the withdrawal card list. Message 0 binds the card adapter and resizes the list,
 * message 2 opens the amount-entry screen, and any other code is ignored.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.util.ViewUtils;

final class CardsHandler extends Handler {
    final WithdrawCardsActivity activity;

    CardsHandler(WithdrawCardsActivity param) {
        super();
        activity = param;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 0:{
                // CardListCallback sends this message once it has added the debit cards.
                activity.cardList.setAdapter(activity.cardAdapter);
                ViewUtils.setListViewHeight(activity.cardList);
                return;
            }
            case 2: {
                // CardItemClickListener sends this message after it has filled extras with the
                // chosen card.
                activity.openActivityForResultWithExtra(WithdrawInputMoneyActivity.class, null, activity.extras, 17);
                return;
            }
            default: {
                return;
            }
        }
    }
}
