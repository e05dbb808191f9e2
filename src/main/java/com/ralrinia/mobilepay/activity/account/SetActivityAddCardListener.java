/*
 * Opens AddCardActivity for result 1033, passing SetActivity's shared verifyInfoBundle with ISAUTH
 * set to "TURE". Because the bundle is shared, that entry stays in it afterwards.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.activity.cards.AddCardActivity;

final class SetActivityAddCardListener implements android.view.View.OnClickListener {

	final SetActivity activity;

	SetActivityAddCardListener(SetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View v) {
		activity.verifyInfoBundle.putString("ISAUTH", "TURE");
		activity.openActivityWithBundleForResult(AddCardActivity.class, activity.verifyInfoBundle, 1033);
	}
}
