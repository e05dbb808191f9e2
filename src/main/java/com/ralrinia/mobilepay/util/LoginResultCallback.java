package com.ralrinia.mobilepay.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * Handles the user-info reply for fetchUserInfo, the activity version of UserInfoCallback: it
 * copies the same fields and the pay-password state PAY_PSWD_STS into MAP_USER_LOGINED, then
 * queries the finance account.
 */
final class LoginResultCallback implements ResponseCallback {
	private static final String[] FIELDS = { "AUTH_STATE", "USER_NO", "USER_ID", "BALANCE", "EMAIL",
			"CARD_NUM", "BIND_PHONE", "USER_STATE", "MIS_PAW_STS", "MIS_PAW_TAM", "SMS_LIM_STS",
			"SMS_LIM_TAM", "UNREAD_NUM", "VERIFY_STS", "PAY_PSWD_STS" };

	private final Dialog dialog;
	private final BaseActivity activity;
	private final Context context;
	private final String mobileNo;
	private final Handler handler;

	LoginResultCallback(Dialog dialog, BaseActivity activity, Context context,
			String mobileNo, Handler handler) {
		this.dialog = dialog;
		this.activity = activity;
		this.context = context;
		this.mobileNo = mobileNo;
		this.handler = handler;
	}

	@Override
	public final void onResponse(Object response) {
		if (dialog.isShowing()) {
			dialog.hide();
		}
		if (response == null) {
			activity.showToast(R.string.network_not_work);
			return;
		}
		JSONObject header = (JSONObject) ((JSONObject) response).opt("responseHeader");
		JSONObject body = (JSONObject) ((JSONObject) response).opt("body");
		if (!"000000".equals(header.opt("RSP_CD"))) {
			activity.showToast(header.opt("RSP_MSG").toString());
		} else if (body != null) {
			Map<String, String> user = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
			for (String key : FIELDS) {
				user.put(key, body.optString(key));
			}
			String userName = body.optString("USER_NAME");
			user.put("USER_NAME", StringUtils.isBlank(userName) ? " " : userName);
			String idNo = body.optString("ID_NO");
			user.put("ID_NO", StringUtils.isBlank(idNo) ? " " : DesUtil.decryptFromHex(idNo));
			PayUiUtils.sendSmsCode(activity, context, dialog, mobileNo, handler);
		}
	}
}
