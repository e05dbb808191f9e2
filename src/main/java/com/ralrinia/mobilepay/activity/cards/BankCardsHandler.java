/*
 * Handler for BankCardsActivity that, on message 0, attaches cardAdapter to cardList and then
 * calls ViewUtils.setListViewHeight on the list; other messages are ignored.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.util.ViewUtils;

final class BankCardsHandler extends Handler {
    final BankCardsActivity activity;

    BankCardsHandler(BankCardsActivity active) {
        activity = active;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (msg.what == 0) {

            activity.cardList.setAdapter(activity.cardAdapter);
            activity.cardAdapter.getCount();
            ViewUtils.setListViewHeight(activity.cardList);

        }


    }

}
