/*
 * On click, asks the account-management activity to show a confirm dialog with the logout message,
 * whose click goes to a ClearUserClickListener.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.R;

final class LogoutClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	LogoutClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showConfirmDialog(
				activity.getString(R.string.DIALOG_LOGOUT_MSG),
				new ClearUserClickListener(this));
	}
}
