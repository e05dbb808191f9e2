/*
 * Handles the server's reply to the withdrawal request sent by WithdrawPassListener or
 * SecondVerifyListener. A null response is reported as a network error, and RSP_CD 000000 opens
 * WithDrawResultActivity with the amount in MONEY. URM20051 gets the same choice between a lock
 * toast and a popup as a password failure, and any other code shows RSP_MSG as a toast. Both
 * top-level branches hide the loading dialog first.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

final class WithdrawResponseCallback implements ResponseCallback{
	final WithDrawHasCardActivity activity;
	
	WithdrawResponseCallback(WithDrawHasCardActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onResponse(Object response) {
		if(response!=null){
			if(activity.loadingDialog.isShowing())
				activity.loadingDialog.hide();
			
			JSONObject resJson=(JSONObject)response;
			JSONObject responseHeader=(JSONObject)resJson.opt("responseHeader");
			
			if(!"000000".equals(responseHeader.opt("RSP_CD")))
				if("URM20051".equals(responseHeader.opt("RSP_CD").toString())){
					// A message containing "0" or "null" gives the locked toast; otherwise the
					// message is shown in the popup with retry and forget buttons.
					String msg=responseHeader.opt("RSP_MSG").toString();
					
					if(msg.contains("0")||msg.contains("null"))
						activity.showToast(R.string.hz_paypassword_islock);
					else
						DialogManager.getInstance().showIconPopup(activity.context,0, msg, 
								R.string.hz_againinputpassword, R.string.FORGET_PWD, activity, new ResponseRetryClickListener(this),new ResponseForgetClickListener(this));
				}else
					activity.showToast(responseHeader.opt("RSP_MSG").toString());
			else{
				activity.extras.putString("MONEY", activity.withdrawMoney);
				activity.openActivityWithBundleForResult(WithDrawResultActivity.class, activity.extras, 100);
			}
		}else{
			if(activity.loadingDialog.isShowing())
				activity.loadingDialog.hide();
			
			activity.showToast(R.string.network_not_work);
		}
	}
}
