/*
 * Handles the reply to a bank card query made by QuickPayActivity. On any non-null reply it hides
 * the loading dialog. If RSP_CD is not "000000", it shows RSP_MSG and stops. Otherwise it copies
 * the returned card records into the activity's card adapter and signals the activity's handler
 * with message 1. Only records whose CRDTYP matches the requested type are kept, and only when
 * that type is "0".
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BankCardQueryCallback implements ResponseCallback {
	final QuickPayActivity activity;
	private final String bankCardType;

	BankCardQueryCallback(QuickPayActivity quickPayActivity, String bankCardType1) {
		activity = quickPayActivity;
		bankCardType = bankCardType1;
	}

	@Override
	public final void onResponse(Object obj) {
		if (obj != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			Map<String, Object> result = (Map<String, Object>) obj;

			// Any code other than "000000" ends here after a toast, so no card list is built.
			if (!"000000".equals(result.get("RSP_CD"))) {
				activity.showToast(result.get("RSP_MSG").toString());
				return;
			}

			String recordNum = (String) result.get("REC0_NUM");
			// A record count of "0", null or empty means there is no card: the no-debit-card text
			// is shown, the next button is hidden and the list height is recomputed.
			if ("0".equals(recordNum) || recordNum == null || "".equals(recordNum)) {
				// 没有查询到结算卡（借记卡）
				activity.bindCardsText.setText(activity.getString(R.string.TOAST_NOBIND_DEBIT_CARD));
				activity.nextButton.setVisibility(View.GONE);
				// 动态调整列表高度
				ViewUtils.setListViewHeight(activity.cardList);
				return;

			} else {
				// REC0 holds one map per card. Each record is copied into a fresh map with just
				// these five keys before it reaches the adapter.
				List<Map<String, String>> resultList = (List<Map<String, String>>) result.get("REC0");
				int size = resultList.size();
				for (int i = 0; i < size; i++) {
					Map<String, String> resultMap = resultList.get(i);
					String bankNo = (String) resultMap.get("BNKNO");
					String crdnoLast = (String) resultMap.get("CRDNOLAST");
					String agreementNo = (String) resultMap.get("AGRNO");
					String bankName = (String) resultMap.get("BNKNM");
					String cardType = (String) resultMap.get("CRDTYP");
					Map<String, String> map = new HashMap<String, String>();
					map.put("BNKNO", bankNo);
					map.put("CRDNOLAST", crdnoLast);
					map.put("AGRNO", agreementNo);
					map.put("BNKNM", bankName);
					map.put("CRDTYP", cardType);

					// 当卡类型为借记卡
					if (bankCardType.equals(cardType) && "0".equals(bankCardType)) {
						activity.cardAdapter.addCard(map);
					}

				}

				// Only the debit type "0" sends message 1. For any other type no card is added and
				// no message is sent.
				if ("0".equals(bankCardType)) {
					activity.handler.sendEmptyMessage(1);
				}
				return;

			}

		} else {
			// A null reply only closes the dialog; no toast is shown.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
		}
	}
}
