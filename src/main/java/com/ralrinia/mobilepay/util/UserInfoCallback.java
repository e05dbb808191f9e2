/*
 * Handles the user-info reply sent by PayUiUtils.fetchUserInfoForBase. A null response hides the
 * dialog and reports a network error to the fragment, and a header RSP_CD other than 000000 shows
 * RSP_MSG as a toast. On success with a body, it writes the user fields into the cached
 * MAP_USER_LOGINED map, which checkSmallAmountExempt and verifyOperation later read. It then calls
 * PayUiUtils.sendSmsCodeForBase with the same dialog, phone and handler, so the SMS request
 * follows the caching.
 */
package com.ralrinia.mobilepay.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class UserInfoCallback implements ResponseCallback {
	private final Dialog dialog;
	/**
	 * The fragment that receives toasts and network errors and is handed on to the SMS request.
	 */
	private final BaseFragment callback;
	private final Context context;
	private final String mobileNo;
	private final Handler handler;

	UserInfoCallback(Dialog dialog, BaseFragment callback, Context context,
			String mobileNo, Handler handler) {
		this.dialog = dialog;
		this.callback = callback;
		this.context = context;
		this.mobileNo = mobileNo;
		this.handler = handler;
	}

	@Override
	public final void onResponse(Object response) {
		// The dialog is hidden on every non-null outcome, before the header is examined.
		if (response != null) {
			if (dialog.isShowing()) {
				dialog.hide();
			}
			JSONObject robj = (JSONObject) response;
			JSONObject header = (JSONObject) robj.opt("responseHeader");
			JSONObject body = (JSONObject) robj.opt("body");
			// RSP_CD is compared with the string 000000; any other value, or a missing one, counts
			// as failure.
			if (!"000000".equals(header.opt("RSP_CD"))) {
				callback.showToast(header.opt("RSP_MSG").toString());
			} else {
				// A success reply without a body caches nothing and sends no SMS request.
				if (body != null) {
					// Every field is read with optString, so a missing key stores an empty string
					// and overwrites any earlier value.
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("AUTH_STATE", body.optString("AUTH_STATE"));
					// 用户编号
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("USER_NO", body.optString("USER_NO"));
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("USER_ID", body.optString("USER_ID"));
					// 用户余额
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("BALANCE", body.optString("BALANCE"));
					// 用户名称
					String userName = StringUtils.isBlank(body
							.optString("USER_NAME")) ? " " : body
							.optString("USER_NAME");
					// userName is a single space when USER_NAME is blank, so this key is never
					// stored as an empty string.
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("USER_NAME", userName);
					// 用户身份证号码
					String idNo = StringUtils
							.isBlank(body.optString("ID_NO")) ? " " : DesUtil
							.decryptFromHex(body.optString("ID_NO"));
					// ID_NO is stored after DesUtil.decryptFromHex unless it is blank, in which
					// case a single space is stored.
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("ID_NO", idNo);
					// 用户邮箱
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("EMAIL", body.optString("EMAIL"));
					// 用户银行卡号
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("CARD_NUM", body.optString("CARD_NUM"));
					// 用户绑定手机号码
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("BIND_PHONE", body.optString("BIND_PHONE"));
					// 用户状态
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("USER_STATE", body.optString("USER_STATE"));
					// 小额免密状态
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("MIS_PAW_STS", body.optString("MIS_PAW_STS"));
					// 小额免密的值
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("MIS_PAW_TAM", body.optString("MIS_PAW_TAM"));
					// 支付短信验证状态
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("SMS_LIM_STS", body.optString("SMS_LIM_STS"));
					// 支付短信验证阀值
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("SMS_LIM_TAM", body.optString("SMS_LIM_TAM"));
					// 未读消息数
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("UNREAD_NUM", body.optString("UNREAD_NUM"));
					AndroidApplication.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")
							.put("VERIFY_STS", body.optString("VERIFY_STS"));

					Log.e("MAP_USER_LOGINED", "user info cached");
					// The SMS code request is sent only after every field is cached; the dialog,
					// already hidden above, is handed on unchanged.
					PayUiUtils.sendSmsCodeForBase(callback, context,
							dialog, mobileNo, handler);
				}
			}
		} else {
			if (dialog.isShowing()) {
				dialog.hide();
			}
			callback.showNetworkError();
		}
	}
}
