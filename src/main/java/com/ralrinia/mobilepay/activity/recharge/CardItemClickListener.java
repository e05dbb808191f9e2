/*
 * On a tap in the card list, copies the chosen card's five fields into the shared extras and asks
 * the handler to open the amount-entry screen.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class CardItemClickListener implements AdapterView.OnItemClickListener {

	final RechargeCardsActivity activity;

	CardItemClickListener(final RechargeCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The tapped card is kept in requestParams; each of the five keys must be present, since a
		// missing one gives null and its toString call throws.
		activity.requestParams = (Map) activity.cardAdapter.getCard(position);
		final String cardType = ((String) activity.requestParams.get("CRDTYP")).toString();
		final String bankCode = ((String) activity.requestParams.get("BNKNO")).toString();
		final String lastNo = ((String) activity.requestParams.get("CRDNOLAST")).toString();
		final String agreement = ((String) activity.requestParams.get("AGRNO")).toString();
		final String bankName = ((String) activity.requestParams.get("BNKNM")).toString();

		// The extras use the same key names as the card map.
		activity.extras.putString("CRDTYP", cardType);
		activity.extras.putString("BNKNO", bankCode);
		activity.extras.putString("BNKNM", bankName);
		activity.extras.putString("CRDNOLAST", lastNo);
		activity.extras.putString("AGRNO", agreement);

		//跳转到 充值金额输入界面
		activity.handler.sendEmptyMessage(1);
	}
}
