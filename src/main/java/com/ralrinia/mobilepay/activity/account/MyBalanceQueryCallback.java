/*
 * Handles the bound-card query from MyBalanceActivity and sends the user to the matching recharge
 * or withdrawal screen. A null reply hides the loading dialog and toasts a network error, and a
 * non-"000000" RSP_CD toasts RSP_MSG. On success the DATA_SOURCE array picks the target. With no
 * cards, recharge opens RechargeNoCardActivity and withdrawal opens AddCardActivity. With cards,
 * recharge first puts the first card into the global MAP_RECHARGE map and opens
 * RechargeHasCardActivity, while withdrawal opens WithDrawHasCardActivity.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeHasCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeNoCardActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.DesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MyBalanceQueryCallback implements ResponseCallback {

	final MyBalanceActivity	activity;

	/**
	 * 0 selects the recharge path; any other value takes the withdrawal path.
	 */
	private final int		type;

	MyBalanceQueryCallback(MyBalanceActivity myBalanceActivity, int type) {
		this.activity = myBalanceActivity;
		this.type = type;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {//响应报文
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			JSONObject json = (JSONObject) response;
			JSONObject responseHeader = (JSONObject) json.opt("responseHeader");//获取公共报文头
			JSONObject body = (JSONObject) json.opt("body");//获取body

			if ("000000".equals(responseHeader.opt("RSP_CD"))) {//响应成功
				// A missing or empty DATA_SOURCE array means no card is bound.
				JSONArray jsonArray = body.optJSONArray("DATA_SOURCE");

				// The dialog was already hidden above, so this check normally finds it closed.
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
				if (null == jsonArray || jsonArray.length() == 0) {//无绑卡信息
					if (type == 0) {//充值
						activity.openActivityWithBundleForResult(RechargeNoCardActivity.class, activity.extras, 100);
					} else {//提现
						// Only this target gets COMES = "withDraw" written into the shared extras,
						// and it uses request code 23 where the others use 100.
						activity.extras.putString("COMES", "withDraw");
						activity.openActivityWithBundleForResult(AddCardActivity.class, activity.extras, 23);
					}
				} else {//有绑卡信息
					if (type == 0){//充值
						// 取第一条绑卡关系
						JSONObject jsonCard = jsonArray.optJSONObject(0);
						//获取卡信息
						String protocolNo = jsonCard.optString("PROTOCOL_NO");
						String bankNo = jsonCard.optString("BANK_NO");
						String cardType = jsonCard.optString("CARD_TYPE");
						// Only CARD_NO goes through decryption; the other card fields are copied
						// as received.
						String cardNo = DesUtil.decryptFromHex(jsonCard.optString("CARD_NO"));
						String bankName = jsonCard.optString("BANK_NAME");

						Map<String, String> mapRecharge = new HashMap<String, String>();
						mapRecharge.put("PROTOCOL_NO", protocolNo);// 协议号
						mapRecharge.put("BANK_NO", bankNo);// 银行编号
						mapRecharge.put("CARD_TYPE", cardType);// 卡类型
						mapRecharge.put("CARD_NO", cardNo);// 卡号
						mapRecharge.put("BANK_NAME", bankName);// 银行名称
						// Stored before the launch below, so the card map is in place when the
						// next screen starts.
						AndroidApplication.getGlobalParams().put("MAP_RECHARGE", mapRecharge);
						activity.openActivityWithBundleForResult(RechargeHasCardActivity.class, activity.extras, 100);
					} else {//提现
						activity.openActivityWithBundleForResult(WithDrawHasCardActivity.class, activity.extras, 100);
					}
				}

			} else {
				activity.showToast(responseHeader.opt("RSP_MSG").toString());
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}

	}

}
