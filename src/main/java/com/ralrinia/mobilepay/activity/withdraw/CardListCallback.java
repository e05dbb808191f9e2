/*
 * Turns the card-list reply into rows for the withdrawal card list. It filters records by the card
 * type given at construction and adds the matching cards to the activity's adapter. For type "0"
 * it then posts message 0, so CardsHandler binds the adapter and sizes the list. A null, empty or
 * "0" record count shows the no-debit-card title and the add-card entry instead.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CardListCallback implements ResponseCallback {
    /**
     * The card type this query was made for; each record's CRDTYP is compared against it.
     */
    private final String CRDTYP;
    final WithdrawCardsActivity activity;

    CardListCallback(WithdrawCardsActivity param, String cardType) {
        activity = param;
        CRDTYP = cardType;
    }

    @Override
    public final void onResponse(Object response) {
        String bankName;
        if (response != null) {
            // The dialog is hidden before RSP_CD is checked, so both the error toast and the list
            // path leave it closed.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            Map result = (Map)response;
            if (!("000000").equals(result.get("RSP_CD"))) {
                this.activity.showToast(result.get("RSP_MSG").toString());
                return;
            }

            String recordCount = (String)result.get("REC0_NUM");
            // A null, empty or "0" REC0_NUM all count as having no cards.
            if (!("0").equals(recordCount) && recordCount != null && !("").equals(recordCount)) {
                List records = (List)result.get("REC0");
                int size = records.size();
                int index = 0;
                while (index < size) {
                    Map record = (Map)records.get(index);
                    String bankNo = (String)record.get("BNKNO");
                    String cardNoLast = (String)record.get("CRDNOLAST");
                    String agreementNo = (String)record.get("AGRNO");
                    bankName = (String)record.get("BNKNM");
                    String cardType = (String)record.get("CRDTYP");
                    // Each record is copied into a new map holding only the five fields that the
                    // list and CardItemClickListener read.
                    Map card = new HashMap();
                    card.put("BNKNO", bankNo);
                    card.put("CRDNOLAST", cardNoLast);
                    card.put("AGRNO", agreementNo);
                    card.put("BNKNM", bankName);
                    card.put("CRDTYP", cardType);
                    // Only debit cards are listed for withdrawal
                    if (this.CRDTYP.equals(cardType) && ("0").equals(this.CRDTYP)) {
                        activity.cardAdapter.addCard(card);
                    }

                    ++index;
                }

                // For any other CRDTYP no rows were added, so the list is not bound.
                if (("0").equals(this.CRDTYP)) {
                    activity.handler.sendEmptyMessage(0);
                }
            }
            else {
                activity.cardTitle.setText(activity.getString(R.string.TOAST_NOBIND_DEBIT_CARD));
                activity.showAddCardEntry();
            }
        }
        else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            this.activity.showToast(R.string.network_not_work);
        }
    }
}
