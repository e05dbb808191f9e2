/*
 * Item click listener for the bank cards list; its handler body is empty, so tapping an item has
 * no effect.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;
import android.widget.AdapterView;

final class BankCardsItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardsActivity activity;

	BankCardsItemClickListener(BankCardsActivity active) {
		activity = active;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
