/*
 * Handles the bound-card check from the recharge check screen. Success toasts a fixed message and
 * routes on DATA_SOURCE to the no-card or has-card screen for request 100, storing the first card
 * under MAP_RECHARGE. Failure toasts RSP_MSG or a network message. Unlike the
 * authentication-screen listener, it touches no confirm dialog.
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

final class CheckCardResponseListener implements ResponseCallback {

	final RechargeCheckActivity activity;

	CheckCardResponseListener(final RechargeCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object object) {
		// The loading dialog is hidden before parsing, so every non-null reply ends with it
		// hidden.
		if (object != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			final JSONObject jsonMap = (JSONObject) object;
			final JSONObject headerMap = (JSONObject) jsonMap.opt("responseHeader");
			final JSONObject bodyMap = (JSONObject) jsonMap.opt("body");
			// RSP_CD is compared against the literal, so a missing code takes the error branch.
			final Object rspCode = headerMap.opt("RSP_CD");

			if ("000000".equals(rspCode)) {
				activity.showToast("获取成功！！！");
				final JSONArray jsonArray = bodyMap.optJSONArray("DATA_SOURCE");

				// A missing or empty DATA_SOURCE opens the no-card screen. Otherwise only the first card is
				// used, with its CARD_NO decrypted from hex, and it is passed on under
				// MAP_RECHARGE.
				if (jsonArray == null || jsonArray.length() == 0) {
					activity.openActivityWithBundleForResult(RechargeNoCardActivity.class,
							activity.extras, 100);

				} else {
					final JSONObject boundCard = jsonArray.optJSONObject(0);
					// optString gives an empty string for a missing field instead of throwing.
					final String protocolNo = boundCard.optString("PROTOCOL_NO");
					final String bankNo = boundCard.optString("BANK_NO");
					final String cardType = boundCard.optString("CARD_TYPE");
					// CARD_NO is hex text that DesUtil decrypts; only the plain value goes into
					// the map.
					final String cardNo = DesUtil.decryptFromHex(boundCard.optString("CARD_NO"));
					final String bankName = boundCard.optString("BANK_NAME");

					final Map<String, String> map = new HashMap<>();
					map.put("PROTOCOL_NO", protocolNo);
					map.put("BANK_NO", bankNo);
					map.put("CARD_TYPE", cardType);
					map.put("CARD_NO", cardNo);
					map.put("BANK_NAME", bankName);

					// Stored globally before the has-card screen is launched.
					AndroidApplication.getGlobalParams().put("MAP_RECHARGE", map);

					activity.openActivityWithBundleForResult(RechargeHasCardActivity.class,
							activity.extras, 100);
				}
			} else {
				activity.showToast(headerMap.opt("RSP_MSG").toString());
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
