/*
 * Turns the payment reply, a map, into a visit to ResultPayActivity, passing the activity's extras
 * with request code 0x11 (17). A null or empty-string reply only shows a network toast.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.result.ResultPayActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.Map;

final class PayResultCallback implements ResponseCallback {
	final RechargeInputMoneyActivity activity;

	PayResultCallback(RechargeInputMoneyActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object result) {
		activity.loadingDialog.hide();
		if(result == null || "".equals(result)){
			activity.showToast(R.string.network_not_work);
			return;
		}

		Map<String, Object> map = (Map<String, Object>) result;
		String resultCode = map.get("RSP_CD").toString();

		// MCA00000 and MCA00013 pass the extras unchanged; any other code first writes payResult
		// fail, payMsg, payType 02 and payCode into that same Bundle, so later uses of extras
		// still hold these keys.
		if ("MCA00000".equals(resultCode) || "MCA00013".equals(resultCode)) {
			activity.openActivityForResultWithExtra(ResultPayActivity.class, null, activity.extras, 0x11);
		} else {
			String msg = map.get("RSP_MSG").toString();
			activity.extras.putString("payResult", "fail");
			activity.extras.putString("payMsg", msg);
			activity.extras.putString("payType", "02");
			activity.extras.putString("payCode", map.get("RSP_CD").toString());
			activity.openActivityForResultWithExtra(ResultPayActivity.class, null, activity.extras, 0x11);
		}
	}
}
