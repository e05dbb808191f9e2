/*
 * On click, starts ChooseUpdatePhoneModeActivity through the owning activity's
 * openActivityForResultWithExtra, passing that activity's extras bundle and request code 12.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.email.ChooseUpdatePhoneModeActivity;

final class ChooseUpdatePhoneClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	ChooseUpdatePhoneClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openActivityForResultWithExtra(
				ChooseUpdatePhoneModeActivity.class, null, activity.extras,
				12);
	}
}
