/*
 * Item-click handler on the withdrawal card list. It copies the tapped card's fields into the
 * shared extras and then asks the handler to open the amount-entry screen.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
    final WithdrawCardsActivity activity;

    CardItemClickListener(WithdrawCardsActivity param) {
        activity = param;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's card map uses the same keys that CardListCallback fills, and it is also kept
        // in requestParams.
        activity.requestParams = (Map)activity.cardAdapter.getCard(position);
        String cardType = activity.requestParams.get("CRDTYP").toString();
        String bankNo = this.activity.requestParams.get("BNKNO").toString();
        String cardNoLast = this.activity.requestParams.get("CRDNOLAST").toString();
        String agreementNo = this.activity.requestParams.get("AGRNO").toString();
        String bankName = this.activity.requestParams.get("BNKNM").toString();
        activity.extras.putString("CRDTYP", cardType);
        activity.extras.putString("BNKNO", bankNo);
        activity.extras.putString("BNKNM", bankName);
        activity.extras.putString("CRDNOLAST", cardNoLast);
        activity.extras.putString("AGRNO", agreementNo);
        // MONEYLIMIT and DEALTYPE both carry the source screen's class name as a string.
        activity.extras.putString("MONEYLIMIT", "WithdrawCardsActivity");
        activity.extras.putString("DEALTYPE", "WithdrawCardsActivity");
        // Message 2 makes CardsHandler open WithdrawInputMoneyActivity with the extras filled
        // above.
        activity.handler.sendEmptyMessage(2);
    }
}
