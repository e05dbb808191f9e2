/*
 * Confirms logout from SetActivity's dialog. It writes the logout mark and the current login name
 * to shared preferences, then finishes every non-null activity in ActivityStack from the last
 * added to the first. It then sets ISLOGIN to "no", finishes SetActivity and opens MainActivity
 * with request code 100.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.DialogInterface;

import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

final class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {

	final SetActivity activity;

	LogoutDialogListener(SetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPrefsStore.putSharedString(activity.context3, "JUDEGELOGOUT", "yes");
		SharedPrefsStore.putSharedString(activity.context3, "tempUserId", activity.loginName);
		for (int i = ActivityStack.activities.size() - 1; i >= 0; i--) {
			if (ActivityStack.activities.get(i) != null) {
				ActivityStack.activities.get(i).finish();
			}
		}
		SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "no");
		activity.finish();
		activity.openActivityForResult(MainActivity.class, 100);

	}
}
