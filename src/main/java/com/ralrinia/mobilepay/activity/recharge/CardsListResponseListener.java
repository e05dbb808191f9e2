/*
 * Fills the recharge card screen from the card-list reply, which arrives as a flat map rather than
 * JSON. With no records it shows the no-bound-card texts. Otherwise it hides the add-bank icon,
 * adds matching cards to the adapter and posts message 0 so the handler binds the list. A null
 * reply resets the add-card text and toasts a network message.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CardsListResponseListener implements ResponseCallback {

	final RechargeCardsActivity activity;
	/**
	 * Card type this screen lists; only records whose CRDTYP equals it are added, and only when it
	 * is "0".
	 */
	private final String cardType;

	CardsListResponseListener(final RechargeCardsActivity activity, final String cardType) {
		this.activity = activity;
		this.cardType = cardType;
	}

	@Override
	public final void onResponse(final Object object) {
		if (object != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			final Map<String, Object> map = (Map) object;
			final Object rspCode = map.get("RSP_CD");

			if ("000000".equals(rspCode)) {
				final String recordCount = (String) map.get("REC0_NUM");

				// A null, empty or "0" count all mean no bound cards, and REC0 is not read then.
				if ("0".equals(recordCount) || recordCount == null || "".equals(recordCount)) {
					// 没有绑定的卡
					activity.myCardText.setText(activity.getString(R.string.TOAST_NOBIND_DEBIT_CARD));
					activity.addCardText.setText(activity.getString(R.string.TV_RECHARGE_CARD));
				} else {
					activity.addBankIcon.setVisibility(View.GONE);
					activity.addCardText.setText(activity.getString(R.string.TV_RECHARGE_OTHER_CARD));

					// REC0 must be present whenever the count is non-zero, or size throws.
					final List list = (List) map.get("REC0");
					final int size = list.size();

					for (int i = 0; i < size; i++) {
						final Map cardMap = (Map) list.get(i);
						final String bankNo = (String) cardMap.get("BNKNO");
						final String lastNo = (String) cardMap.get("CRDNOLAST");
						final String agreement = (String) cardMap.get("AGRNO");
						final String bankName = (String) cardMap.get("BNKNM");
						// This local shadows the field, which is why the field is read as
						// this.cardType below.
						final String cardType = (String) cardMap.get("CRDTYP");

						final Map<String, String> adaptMap = new HashMap<>();
						adaptMap.put("BNKNO", bankNo);
						adaptMap.put("CRDNOLAST", lastNo);
						adaptMap.put("AGRNO", agreement);
						adaptMap.put("BNKNM", bankName);
						adaptMap.put("CRDTYP", cardType);

						// Example: with this.cardType "0", a record with CRDTYP "0" is added and
						// one with "1" skipped; for any other field value nothing is added.
						if (this.cardType.equals(cardType)) {
							if ("0".equals(this.cardType)) {
								activity.cardAdapter.addCard(adaptMap);
							}
						}
					}

					if ("0".equals(this.cardType)) {
						activity.handler.sendEmptyMessage(0);
					}
				}
			} else {
				activity.showToast(map.get("RSP_MSG").toString());
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.addCardText.setText(activity.getString(R.string.TV_RECHARGE_CARD));
			activity.showToast(R.string.network_not_work);
		}
	}
}
