/*
 * Handles the bound-card query sent from the authentication screen. On success it closes the
 * confirm dialog and routes on the DATA_SOURCE array: a missing or empty array opens the no-card
 * screen. Otherwise the first card is decrypted, stored globally under MAP_RECHARGE and the
 * has-card screen opens, both with request code 100. Failures toast RSP_MSG or a network message.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询银行卡列表回调。
 */
final class CardQueryResponseListener implements ResponseCallback {

	final ReChargePhoneAuthenticationActivity activity;

	CardQueryResponseListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object object) {
		// A null reply means the request failed; a non-null one is cast to a JSONObject holding
		// responseHeader and body.
		if (object != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final JSONObject bodyMap = (JSONObject) jsonMap.opt("body");
			final Object rspCode = headerMap.opt("RSP_CD");

			if ("000000".equals(rspCode)) {
				final JSONArray jsonArray = bodyMap.optJSONArray("DATA_SOURCE");

				activity.confirmDialog.dismiss();

				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}

				if (jsonArray == null || jsonArray.length() == 0) {
					activity.openActivityWithBundleForResult(RechargeNoCardActivity.class,
							activity.extras, 100);

				} else {
					// Only index 0 is read; any further cards are ignored.
					final JSONObject boundCard = jsonArray.optJSONObject(0);
					final String protocolNo = boundCard.optString("PROTOCOL_NO");
					final String bankNo = boundCard.optString("BANK_NO");
					final String cardType = boundCard.optString("CARD_TYPE");
					// CARD_NO arrives as hex-encoded ciphertext and is stored in the map already
					// decrypted.
					final String cardNo = DesUtil.decryptFromHex(boundCard.optString("CARD_NO"));
					final String bankName = boundCard.optString("BANK_NAME");

					final Map<String, String> map = new HashMap<>();
					map.put("PROTOCOL_NO", protocolNo);
					map.put("BANK_NO", bankNo);
					map.put("CARD_TYPE", cardType);
					map.put("CARD_NO", cardNo);
					map.put("BANK_NAME", bankName);

					// Written to global params before the has-card screen is launched.
					AndroidApplication.getGlobalParams().put("MAP_RECHARGE", map);

					activity.openActivityWithBundleForResult(RechargeHasCardActivity.class,
							activity.extras, 100);
				}
			} else {
				// On an error code the confirm dialog is left open.
				activity.showToast(headerMap.opt("RSP_MSG").toString());
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
