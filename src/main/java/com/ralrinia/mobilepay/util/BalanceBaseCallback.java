package com.ralrinia.mobilepay.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * Handles the finance-account reply (TxnApp5080018) after a user-info refresh: keeps the finance
 * balance, yesterday's profit and the total assets (balance plus finance balance, formatted) in
 * MAP_USER_LOGINED, then sends what 1314 to the screen's handler.
 */
final class BalanceBaseCallback implements ResponseCallback {
	private final Dialog dialog;
	private final Handler handler;
	private final Activity activity;

	BalanceBaseCallback(Dialog dialog, Handler handler, Activity activity) {
		this.dialog = dialog;
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		if (dialog.isShowing()) {
			dialog.hide();
		}
		if (response == null) {
			ToastManager.getInstance().showHint(activity, activity.getString(R.string.network_not_work), null);
			return;
		}
		JSONObject header = (JSONObject) ((JSONObject) response).opt("responseHeader");
		JSONObject body = (JSONObject) ((JSONObject) response).opt("body");
		if (!"000000".equals(header.opt("RSP_CD"))) {
			ToastManager.getInstance().showHint(activity, header.opt("RSP_MSG").toString(), null);
			return;
		}
		if (body != null) {
			Map<String, String> user = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
			user.put("FIN_BALANCE", body.optString("BALANCE"));
			user.put("YESTDAY_PROFIT", body.optString("YESTDAY_PROFIT"));
			user.put("ALL_ASSET", StringUtils.addAmounts(user.get("BALANCE"), body.optString("BALANCE")));
		}
		handler.sendEmptyMessage(1314);
	}
}
