/*
 * When a card row is tapped, reads that card's five fields from the adapter and copies them into
 * the activity's shared extras under the same keys. It then sends message 2 to the activity's
 * handler.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final QuickPayActivity activity;

	CardItemClickListener(QuickPayActivity quickPayActivity) {
		activity = quickPayActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

		Map<String, String> map = (Map<String, String>) activity.cardAdapter.getCard(index);

		// Each of the five keys needs a non-null value in the row map, because toString is called
		// on all of them.
		String cardType = map.get("CRDTYP").toString();
		String bankNo = map.get("BNKNO").toString();
		String crdnoLast = map.get("CRDNOLAST").toString();
		String agreementNo = map.get("AGRNO").toString();
		String bankName = map.get("BNKNM").toString();

		activity.extras.putString("CRDTYP", cardType);
		activity.extras.putString("BNKNO", bankNo);
		activity.extras.putString("BNKNM", bankName);
		activity.extras.putString("CRDNOLAST", crdnoLast);
		activity.extras.putString("AGRNO", agreementNo);

		activity.handler.sendEmptyMessage(2);
	}
}
