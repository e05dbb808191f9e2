/*
 * Handles the reply to the recharge order of RechargeInputMoneyActivity, given as a map. On 000000
 * it records sumMoney and payType 02 in the shared extras, then queries the order by PPDOUTORD or
 * opens ResultPayActivity at once. For URM20051 it only shows the message, and any other code
 * opens the result screen marked as failed.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.TextUtils;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.result.ResultPayActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

final class RechargeResultCallback implements ResponseCallback {
	final RechargeInputMoneyActivity activity;

	RechargeResultCallback(RechargeInputMoneyActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object result) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.hide();
		}
		if (result == null || "".equals(result)) {
			activity.showToast(R.string.network_not_work);
			return;
		}

		Map<String, Object> map = (Map<String, Object>) result;
		if ("000000".equals(map.get("RSP_CD"))) {
			activity.extras.putString("sumMoney", activity.amountText);
			activity.extras.putString("payType", "02");
			String queryneed = map.get("QRYNEED").toString(); // 1:需要查询状态,其他值直接展示结果
			// Only the exact string 1 starts the order query; any other QRYNEED value, such as 01
			// or blank, opens the result screen directly with request code 0x11.
			if ("1".equals(queryneed)) {
				RechargeInputMoneyActivity.queryRechargeOrder(activity, map.get("PPDOUTORD").toString());
			} else {
				activity.openActivityForResultWithExtra(ResultPayActivity.class, null, activity.extras, 0x11);
			}
			Map<String, Object> params = new HashMap<String, Object>();
			if (!TextUtils.isEmpty(activity.userId12) && !TextUtils.isEmpty(activity.amountText)) {
				params.put("UserId", activity.userId12);
				params.put("RechangeNum", "" + activity.amountText);
			}
		} else {
			String msg = map.get("RSP_MSG").toString(); // 请求失败
			// equals against the raw map value matches only a String; this code keeps the user on
			// this screen with a toast instead of opening the result screen.
			if ("URM20051".equals(map.get("RSP_CD"))) {
				activity.showToast(msg);
			} else {
				// 请求成功，但经营结果不是成功
				activity.extras.putString("payResult", "fail");
				activity.extras.putString("payMsg", msg);
				activity.extras.putString("payType", "02");
				// These keys go into activity.extras itself, so they stay in that Bundle for any
				// later result screen opened from this activity.
				activity.extras.putString("payCode", map.get("RSP_CD").toString());
				activity.openActivityForResultWithExtra(ResultPayActivity.class, null, activity.extras, 0x11);
			}
		}
	}
}
