/*
 * Opens the quick-card screen for a result (request 17) when the add-card view is tapped, passing
 * the card screen's shared extras with two entries added.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.AddQuickCardActivity;

final class AddCardClickListener implements View.OnClickListener {

	final RechargeCardsActivity activity;

	AddCardClickListener(final RechargeCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// These entries stay in the shared extras, which a later card-list tap also sends on.
		activity.extras.putString("COME", "1");
		activity.extras.putInt("CARDTYPE", 0);
		activity.openActivityForResultWithExtra(AddQuickCardActivity.class, null, activity.extras, 17);
	}
}
