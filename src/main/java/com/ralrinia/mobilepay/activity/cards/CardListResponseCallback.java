/*
 * Fills BankCardsActivity's card list from the server's card-list reply. On result code "000000"
 * it empties cardAdapter. It then builds a map for each DATA_SOURCE entry with PROTOCOL_NO,
 * BANK_NO, CARD_TYPE, BANK_NAME and the card number decrypted by DesUtil.decryptFromHex, adds it
 * and refreshes the list's visibility. Finally it posts message 0 to the activity's handler. A
 * missing DATA_SOURCE still refreshes visibility over the now-empty adapter. Other result codes
 * toast RSP_MSG, and a null result toasts the network-failure string.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardListResponseCallback implements ResponseCallback {
    final BankCardsActivity activity;

    CardListResponseCallback(BankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        HashMap<String, String> cardInfo;

        if (result != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            JSONObject jsonObject = (JSONObject) result;
            JSONObject jsonObject_responseHeader = (JSONObject) jsonObject.opt("responseHeader");
            JSONObject jsonObject_body = (JSONObject) jsonObject.opt("body");
            if ("000000".equals(jsonObject_responseHeader.opt("RSP_CD"))) {
                JSONArray jsonObject_array = jsonObject_body.optJSONArray("DATA_SOURCE");
                // The adapter is cleared before the null check so that a reload replaces the list
                // instead of appending to it, and a reply with no cards leaves no stale entries
                // behind.
                activity.cardAdapter.clear();

                if (jsonObject_array != null) {
                    int resultLength = jsonObject_array.length();

                    for (int i = 0; i < resultLength; i++) {
                        JSONObject dataObject = jsonObject_array.optJSONObject(i);

                        String protocolNo = dataObject.optString("PROTOCOL_NO");
                        String bankNo = dataObject.optString("BANK_NO");
                        String cardType = dataObject.optString("CARD_TYPE");
                        // CARD_NO arrives as an encrypted hex string, and the adapter stores only
                        // the decrypted value.
                        String cardNo = DesUtil.decryptFromHex(dataObject.optString("CARD_NO"));
                        String bankName = dataObject.optString("BANK_NAME");

                        cardInfo = new HashMap<String, String>();
                        cardInfo.put("PROTOCOL_NO", protocolNo);
                        cardInfo.put("BANK_NO", bankNo);
                        cardInfo.put("CARD_TYPE", cardType);
                        cardInfo.put("CARD_NO", cardNo);
                        cardInfo.put("BANK_NAME", bankName);

                        activity.cardAdapter.addCard(cardInfo);
                        activity.updateListVisibility();
                    }

                    // Posted once, after every card in the reply has been added, not once per
                    // card.
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.updateListVisibility();
                }
            } else {
                activity.showToast(jsonObject_responseHeader.opt("RSP_MSG").toString());
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            activity.showToast(R.string.network_not_work);
        }
    }
}
