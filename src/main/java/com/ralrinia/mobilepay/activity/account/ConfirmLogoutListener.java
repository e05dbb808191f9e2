/*
 * Runs on a click in the change-account dialog. It dismisses the dialog, blanks the three
 * temporary user entries in shared preferences, finishes each non-null activity held in
 * ActivityStack, and then opens LoginActivity with a Gesture flag set in the owner's extras.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.DialogInterface;

import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

final class ConfirmLogoutListener implements DialogInterface.OnClickListener {
	final ChangeAccountClickListener owner;

	ConfirmLogoutListener(ChangeAccountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPrefsStore.putSharedString(owner.activity.context,
				"tempUserId", "");
		SharedPrefsStore.putSharedString(owner.activity.context,
				"tempUserMbl", "");
		SharedPrefsStore.putSharedString(owner.activity.context,
				"tempUserNo", "");
		for (int i = 0; i < ActivityStack.activities.size(); i++) {
			if (ActivityStack.activities.get(i) != null) {
				ActivityStack.activities.get(i).finish();
			}
		}
		// The extras bundle belongs to AccountManageActivity, so this flag stays in it for any
		// later launch that reuses the bundle.
		owner.activity.extras.putString("Gesture", "1");
		owner.activity.openActivityForResultWithExtra(LoginActivity.class,
				null, owner.activity.extras, 1);
	}
}
