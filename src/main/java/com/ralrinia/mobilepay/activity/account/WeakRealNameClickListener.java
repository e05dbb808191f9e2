/*
 * On click, opens WeakRealNameAuthenticationActivity through the owning account-management
 * activity with its extras bundle and request code 23, which marks this result among the
 * activity's requests.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;

final class WeakRealNameClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	WeakRealNameClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openActivityWithBundleForResult(
				WeakRealNameAuthenticationActivity.class, activity.extras,
				23);
	}
}
