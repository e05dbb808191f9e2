/*
 * Callback for the has-card screen's pay password dialog. onConfirm reads the password and sends
 * the withdrawal request at once. onVerified also reads the password, but first opens an SMS code
 * dialog whose SecondVerifyListener sends the same request. onResult turns a password failure into
 * either a lock toast or a retry/forget popup wired back to this listener.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class WithdrawPassListener implements DialogCallback{
	final WithDrawHasCardActivity activity;
	
	WithdrawPassListener(WithDrawHasCardActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onConfirm() {
		activity.payPassword=activity.passwordDialog.getPassword();
		
		if(activity.passwordDialog.isShowing())
			activity.passwordDialog.dismiss();
		
		activity.loadingDialog.show();
		
		RequestBuilder.buildCommonHeader(activity, activity.userId);
		Map<String, String> params = new HashMap<>();
		
		if(activity.cardInfo==null)
			activity.cardInfo=new HashMap<>();
		
		// CARD_NO goes through DesUtil.encryptToHex while PROTOCOL_NO is sent as stored; SALARY is
		// always "1".
		params.put("CARD_NO", DesUtil.encryptToHex(activity.cardInfo.get("CARD_NO")));
		params.put("PROTOCOL_NO", activity.cardInfo.get("PROTOCOL_NO"));
		params.put("MONEY",  activity.withdrawMoney);
		params.put("PAY_PASSWORD", activity.payPassword);
		params.put("SALARY", "1");
		params.put("BIND_PHONE", activity.userBindPhone);
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080220, params);
		HttpClient.getInstance().request(request, new WithdrawResponseCallback(activity));
	}

	@Override
	public final void onResult(String msg, String reTry) {
		if(activity.passwordDialog.isShowing())
			activity.passwordDialog.dismiss();
		
		// Any reTry text containing "0" or the word null, such as "10", gives the locked toast.
		// Other text, such as "2", becomes the popup message with retry and forget buttons.
		if(reTry.contains("0")||reTry.contains("null"))
			activity.showToast(R.string.hz_paypassword_islock);
		else
			DialogManager.getInstance().showIconPopup(activity.context,0, reTry, R.string.hz_againinputpassword, R.string.FORGET_PWD, activity, new PassRetryClickListener(this), new PassForgetClickListener(this));
	}

	@Override
	public final void onVerified() {
		activity.payPassword=activity.passwordDialog.getPassword();
		
		if(activity.passwordDialog.isShowing())
			activity.passwordDialog.dismiss();
		
		// The SMS dialog is built once, with business code "3", and is reused on later
		// verifications.
		if(activity.verifyDialog==null){
			activity.verifyDialog=new SmsCodeDialog(activity, new SecondVerifyListener(activity));
			activity.verifyDialog.setBusinessCode("3");
		}
		
		activity.verifyDialog.show();
	}
}
