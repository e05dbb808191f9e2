/*
 * Opens QuickPayInputActivity for request code 17 with the activity's shared extras. It first sets
 * COME to "1" and CARDTYPE to 0, which that screen reads as quick pay with a debit card.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;

final class AddCardClickListener implements View.OnClickListener {
	final QuickPayActivity activity;

	AddCardClickListener(QuickPayActivity quickPayActivity) {
		activity = quickPayActivity;

	}

	@Override
	public final void onClick(View view) {
		activity.extras.putString("COME", "1");
		activity.extras.putInt("CARDTYPE", 0);
		activity.openActivityWithBundleForResult(QuickPayInputActivity.class, activity.extras, 17);
	}
}
