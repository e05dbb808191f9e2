/*
 * Handles the reply to the bound-card query on the has-card withdrawal screen. When RSP_CD is
 * "000000" and DATA_SOURCE is absent or empty, it sends the user to add a card. Otherwise it reads
 * the first card, stores its fields in the activity's cardInfo map and shows a label for it in
 * cardsText. Any other code, or a null reply, hides the loading dialog and shows a toast.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardInfoCallback implements ResponseCallback {
    final WithDrawHasCardActivity activity;

    CardInfoCallback(WithDrawHasCardActivity param) {
        activity = param;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            // A non-null reply is cast to JSONObject and split into its responseHeader and body
            // objects.
            JSONObject header = (JSONObject) ((JSONObject) response).opt("responseHeader");
            JSONObject body = (JSONObject) ((JSONObject) response).opt("body");
            if (("000000").equals(header.opt("RSP_CD"))) {
                JSONArray dataSource = body.optJSONArray("DATA_SOURCE");
                if (dataSource == null || dataSource.length() == 0) {
                    // No bound card yet: go to the add-card screen
                    activity.extras.putString("COMES", "withDraw");
                    // The add-card screen is opened for a result under request code 23, with COMES
                    // set in the shared extras.
                    activity.openActivityWithBundleForResult(AddCardActivity.class, activity.extras, 23);
                }
                else {
                    // Only the first entry is used, even when several cards come back.
                    JSONObject card = dataSource.optJSONObject(0);
                    String protocolNo = card.optString("PROTOCOL_NO");
                    String bankNo = card.optString("BANK_NO");
                    String cardType = card.optString("CARD_TYPE");
                    // CARD_NO is passed through DesUtil.decryptFromHex, so cardInfo and the label
                    // hold the decrypted number rather than the raw field.
                    String cardNo = DesUtil.decryptFromHex(card.optString("CARD_NO"));
                    String bankName = card.optString("BANK_NAME");
                    // A fresh map replaces any earlier cardInfo, so a repeated query never mixes
                    // the fields of two cards.
                    activity.cardInfo = new HashMap<>();
                    activity.cardInfo.put("PROTOCOL_NO", protocolNo);
                    activity.cardInfo.put("BANK_NO", bankNo);
                    activity.cardInfo.put("CARD_TYPE", cardType);
                    activity.cardInfo.put("CARD_NO", cardNo);
                    activity.cardInfo.put("BANK_NAME", bankName);
                    // The label is the bank name, then "储蓄卡" (savings card), then the last four
                    // digits in brackets; a card ending 6789 gives "<bank>储蓄卡(6789)".
                    activity.cardDisplayName = bankName + "储蓄卡(" + StringUtils.lastFourDigits(cardNo) + ")";
                    activity.cardsText.setText(activity.cardDisplayName);
                    // The dialog is hidden only if it is showing, so a dialog already closed
                    // elsewhere is left alone.
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.hide();
                    }
                }
            }
            else {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                // The server's RSP_MSG text is shown as sent.
                this.activity.showToast(header.opt("RSP_MSG").toString());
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
