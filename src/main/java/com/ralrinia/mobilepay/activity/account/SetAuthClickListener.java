/*
 * Click handler for SetActivity that opens WeakRealNameAuthenticationActivity for result with
 * request code 23, passing the activity's verifyInfoBundle as the launch extras.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;

final class SetAuthClickListener implements View.OnClickListener {
	
	final SetActivity	activity;

	SetAuthClickListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.verifyInfoBundle, 23);
	}

}
