/*
 * Fills ChoosePayWayActivity's card list from a card-list reply. After hiding the loading dialog,
 * it shows network or server errors as toasts. Otherwise it clears payWayAdapter and adds one map
 * per DATA_SOURCE entry, with the card number decrypted. It then resizes the ListView to fit.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardListCallback implements ResponseCallback {
    final ChoosePayWayActivity activity;

    CardListCallback(ChoosePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        if (response == null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            activity.showToast(R.string.network_not_work);
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            final JSONObject json = (JSONObject) response;
            final JSONObject responseHeader = (JSONObject) json
                    .opt("responseHeader");
            final JSONObject body = (JSONObject) json.opt("body");
            // Any code other than "000000" only shows RSP_MSG, and the adapter keeps its old
            // records.
            if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
                activity.showToast(responseHeader.opt("RSP_MSG").toString());
            } else {
                final JSONArray dataList = body.optJSONArray("DATA_SOURCE");
                // The adapter is cleared even when DATA_SOURCE is absent. In that case the list
                // ends up empty and its height is not recalculated.
                activity.payWayAdapter.clearRecords();
				if (dataList != null) {
					// Each entry becomes one map with six keys, in the same key names
					// BankCardsActivity reads back from its cardInfo.
					for (int i = 0, length = dataList.length(); i < length; i++) {
						final JSONObject data = dataList.optJSONObject(i);
						final String PROTOCOL_NO = data.optString("PROTOCOL_NO");
						final String bANK_NO = data.optString("BANK_NO");
						final String CARD_TYPE = data.optString("CARD_TYPE");
						// CARD_NO arrives as encrypted hex and is stored decrypted;
						// BankCardsActivity.deleteCard encrypts it again with encryptToHex before
						// sending.
						final String CARD_NO = DesUtil.decryptFromHex(data.optString("CARD_NO"));
						final String BANK_NAME = data.optString("BANK_NAME");
						final String BNK_PHONE = data.optString("BNK_PHONE");

						final Map<String, String> cardInfo = new HashMap<>();
						cardInfo.put("PROTOCOL_NO", PROTOCOL_NO);
						cardInfo.put("BANK_NO", bANK_NO);
						cardInfo.put("CARD_TYPE", CARD_TYPE);
						cardInfo.put("CARD_NO", CARD_NO);
						cardInfo.put("BANK_NAME", BANK_NAME);
						cardInfo.put("BNK_PHONE", BNK_PHONE);
						activity.payWayAdapter.addRecord(cardInfo);
					}
					// Runs after every row is added so the measured height covers the whole set.
					ViewUtils.setListViewHeight(activity.payWayList);
				}
            }
        }
    }
}
