/*
 * Handles the reply to the account-information request made by AccountManageActivity. A null reply
 * hides the loading dialog and shows the network error toast. A reply whose header RSP_CD is
 * "000000" has its body fields copied into the cached MAP_USER_LOGINED map. Four of those fields
 * are also copied into activity fields, and then refreshAccountInfo is called. Any other code
 * shows RSP_MSG as a toast.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.StringUtils;


import org.json.JSONObject;

final class AccountInfoCallback implements ResponseCallback {

	final AccountManageActivity	activity;

	AccountInfoCallback(AccountManageActivity accountManageActivity) {
		this.activity = accountManageActivity;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {//响应报文
			// The dialog is hidden before the header is checked, so it closes on the error path as
			// well as on success.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			JSONObject json = (JSONObject) response;
			JSONObject responseHeader = (JSONObject) json.opt("responseHeader");//获取公共报文头
			JSONObject body = (JSONObject) json.opt("body");//获取body

			// Putting the literal first means a missing RSP_CD fails the check and falls to the
			// toast branch.
			if ("000000".equals(responseHeader.opt("RSP_CD"))) {//响应成功
				if (null != body) {
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("AUTH_STATE", body.optString("AUTH_STATE"));// 认证状态
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("BALANCE", body.optString("BALANCE"));// 钱包余额
					// A blank name is cached as a single space, while activity.userName below
					// receives the raw value, which may be blank.
					String userName = StringUtils.isBlank(body.optString("USER_NAME")) ? " " : body.optString("USER_NAME");// 用户姓名
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("USER_NAME", userName);
					// DesUtil.decryptFromHex runs only on a non-blank ID_NO; a blank one is cached
					// as a single space.
					String idNo = StringUtils.isBlank(body.optString("ID_NO")) ? " " : DesUtil.decryptFromHex(body.optString("ID_NO"));// 用户身份证号
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("ID_NO", idNo);
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("CARD_NUM", body.optString("CARD_NUM"));// 绑定的银行卡张数
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("BIND_PHONE", body.optString("BIND_PHONE"));// 绑定手机号
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("USER_STATE", body.optString("USER_STATE"));// 用户状态
					AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("EMAIL", body.optString("EMAIL"));// 邮箱

					activity.authState = body.optString("AUTH_STATE");
					activity.userName = body.optString("USER_NAME");
					activity.bindPhone = body.optString("BIND_PHONE");
					activity.email = body.optString("EMAIL");

					// Called last so the refresh sees the fields assigned just above.
					activity.refreshAccountInfo();
				}
			} else {
				activity.showToast(responseHeader.opt("RSP_MSG").toString());
			}

		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}

}
