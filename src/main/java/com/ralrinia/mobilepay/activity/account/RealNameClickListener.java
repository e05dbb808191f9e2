/*
 * On click, opens RealNameAuthenticationAct through the owning activity with its extras bundle and
 * request code 1033, so the returned result can be told apart.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.RealNameAuthenticationAct;

final class RealNameClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	RealNameClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openActivityWithBundleForResult(
				RealNameAuthenticationAct.class, activity.extras,
				1033);
	}
}
