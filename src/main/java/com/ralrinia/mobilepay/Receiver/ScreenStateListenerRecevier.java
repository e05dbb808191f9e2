/*
 * Reopens the gesture screen on screen-on for a stored user who is still logged in. Each broadcast
 * reloads four values from local storage: the logout flag, the temporary user id, that user's
 * account map and the login flag. Then, for ACTION_SCREEN_ON only, it starts
 * RegisterSetGestureActivity with the user id, a fixed gesture code and the stored password.
 */
package com.ralrinia.mobilepay.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.Map;

public class ScreenStateListenerRecevier extends BroadcastReceiver {

	private  Map<String, String> userInfo;
	private  String userId;
	private  String logoutFlag;
	private  String loginFlag;
	private  final String gesture = "9";// 手势密码
	/**
	 * This Bundle is reused across broadcasts, but each launch overwrites the same three keys.
	 */
	private  Bundle extras = new Bundle();

	private static ScreenStateListenerRecevier instance;
	private static String lastAction;

	public static synchronized ScreenStateListenerRecevier getInstance() {
		if (instance == null) {
			instance = new ScreenStateListenerRecevier();
		}
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		lastAction = intent.getAction();
		// If any load throws, the stack trace is printed and the fields keep whatever earlier
		// broadcasts left in them.
		try {
			logoutFlag =SharedPrefsStore.getSharedString(context, "JUDEGELOGOUT");
			userId = SharedPrefsStore.getSharedString(context, "tempUserId");
			userInfo = AccountStore
					.loadAccount(context,userId);
			loginFlag = SharedPrefsStore.getSharedString(context,"ISLOGIN");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
			Log.e("监听", "开屏");
			// All four checks must pass: a non-blank user id, a loaded account, a logout flag
			// other than yes and a login flag other than no.
			if (!StringUtils.isBlank(userId)
					&& userInfo != null && !logoutFlag.equals("yes")&&!loginFlag.equals("no")) {
				extras.putString("USRID", userId);
				extras.putString("Gesture", gesture);
				extras.putString("PWD", userInfo.get("PWD" + userId));
				Intent in = new Intent(context, RegisterSetGestureActivity.class);
				in.putExtras(extras);
				context.startActivity(in);
			}

		}
	}

}
