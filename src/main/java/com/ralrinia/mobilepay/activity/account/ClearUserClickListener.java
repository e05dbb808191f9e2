/*
 * Confirm-button handler for the logout dialog. It dismisses the dialog, blanks the tempUserId
 * preference, deletes the current userId's account row through UserDao and then finishes every
 * non-null activity held in ActivityStack.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.DialogInterface;

import com.ralrinia.mobilepay.db.UserDao;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

final class ClearUserClickListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener	owner;

	ClearUserClickListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPrefsStore.putSharedString(owner.activity.context, "tempUserId", "");
		//删除用户信息
		UserDao userDao = new UserDao(owner.activity.context);
		userDao.open();
		userDao.deleteAccount(owner.activity.userId);
		// The database is closed right after the delete, pairing the open call above.
		userDao.database.close();

		//退出所有
		for (int i = 0; i < ActivityStack.activities.size(); i++) {
			if (null != ActivityStack.activities.get(i)) {
				ActivityStack.activities.get(i).finish();
			}
		}
	}
	
}
