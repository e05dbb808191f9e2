/*
 * Message handler for SetActivity: message code 1314 reloads the user info and then displays it,
 * and every other code is ignored.
 */
package com.ralrinia.mobilepay.activity.account;

import android.os.Handler;
import android.os.Message;

final class SetActivityHandler extends Handler {
	
	final SetActivity	activity;

	SetActivityHandler(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1314:
			// Loading runs before showUserInfo so the display uses the fresh values.
			activity.loadUserInfo();
			SetActivity.showUserInfo(activity);
			break;
		default:
			break;
		}
	}
	
}
