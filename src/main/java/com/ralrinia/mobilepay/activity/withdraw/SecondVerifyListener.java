/*
 * Runs after the SMS code dialog reports a successful check: it closes that dialog, shows the
 * loading dialog and sends the withdrawal request. The request uses the pay password already
 * captured by WithdrawPassListener, and WithdrawResponseCallback handles the reply. The request it
 * builds matches the one from WithdrawPassListener.onConfirm.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SecondVerifyListener implements SmsVerifiedListener{
	final WithDrawHasCardActivity activity;
	
	SecondVerifyListener(WithDrawHasCardActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onVerified() {
		if(activity.verifyDialog.isShowing())
			activity.verifyDialog.dismiss();
		
		activity.loadingDialog.show();
		
		RequestBuilder.buildCommonHeader(activity, activity.userId);
		Map<String, String> params = new HashMap<>();
		
		// An empty map keeps the lookups below from failing when no card was chosen; CARD_NO and
		// PROTOCOL_NO then come back null.
		if(activity.cardInfo==null)
			activity.cardInfo=new HashMap<>();
		
		params.put("CARD_NO", DesUtil.encryptToHex(activity.cardInfo.get("CARD_NO")));
		params.put("PROTOCOL_NO", activity.cardInfo.get("PROTOCOL_NO"));
		params.put("MONEY",  activity.withdrawMoney);
		params.put("PAY_PASSWORD", activity.payPassword);
		params.put("SALARY", "1");
		params.put("BIND_PHONE", activity.userBindPhone);
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080220, params);
		HttpClient.getInstance().request(request, new WithdrawResponseCallback(activity));
	}
}
