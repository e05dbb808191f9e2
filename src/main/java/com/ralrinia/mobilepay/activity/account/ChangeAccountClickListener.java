/*
 * On a view click, asks the account-management activity to show a confirm dialog with the
 * change-account message, whose click goes to a ConfirmLogoutListener.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.R;

final class ChangeAccountClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	ChangeAccountClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showConfirmDialog(
				activity.getString(R.string.DIALOG_CHANGE_ACCOUNT_MSG),
				new ConfirmLogoutListener(this));
	}
}
