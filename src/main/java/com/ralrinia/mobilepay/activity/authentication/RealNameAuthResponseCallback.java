/*
 * Handles the reply to the bank card lookup made from the real-name page. It hides the loading
 * dialog first. On failure it shows the server message. On success it copies the card details into
 * the activity and a shared cache, then opens the confirmation page.
 */
package com.ralrinia.mobilepay.activity.authentication;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 银行卡信息查询的回调, 成功后进入确认页面
 */
final class RealNameAuthResponseCallback implements ResponseCallback
{

	final RealNameAuthenticationAct activity; 


	RealNameAuthResponseCallback(RealNameAuthenticationAct act)
	{
		activity = act;
	}



	@Override
	public final void onResponse(Object response) {
		if(response != null)
		{
			//我先关闭 对话框 取消 .
			if(activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.hide();
			}
			JSONObject obj = (JSONObject)response;
			JSONObject headobj = (JSONObject)obj.opt("responseHeader");
			JSONObject bodyobj = (JSONObject)obj.opt("body");
			// Any RSP_CD other than "000000", including a missing one, counts as failure, and only
			// the RSP_MSG text is shown.
			if (!"000000".equals(headobj.opt("RSP_CD")))
			{
				activity.showToast(headobj.opt("RSP_MSG").toString());
			}
			else 
			{
				// Drops the first character of CrdFlg, so "X1" becomes "1". The value needs at
				// least one character.
				activity.selectedBank = bodyobj.optString("CrdFlg").substring(1);
				activity.bankName = bodyobj.optString("CORG_NM");
				activity.bankNo = bodyobj.optString("CapCorg");
				Map<String,String> temp = new HashMap<String,String>(); 
				temp.put("BANK_CARD", activity.cardNo);
				temp.put("BANK_NAME", activity.bankName);
				temp.put("CARDTYPE", activity.selectedBank);
				temp.put("BANK_CODE", activity.bankNo);
				temp.put("AUTH_TYPE", bodyobj.optString("AUTH_TYPE", "0"));// 1: micro-deposit instead of SMS
				// The five entries are stored under MAP_REAL_NAME_AUTH in the application-wide
				// cache rather than in the extras bundle.
				AndroidApplication.getInstance().getStringCache().put("MAP_REAL_NAME_AUTH", temp);
				// Request code 100 identifies this launch when the confirmation page returns a
				// result.
				activity.openActivityWithBundleForResult(RealNameAuthenticationConfirmAct.class, activity.extras, 100) ;
			}

		}
		else
		{
			//我先关闭 对话框 取消 .
			if(activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.hide();
			}
			// A null response is treated as a network failure rather than a server error.
			activity.showToast(R.string.network_not_work);
		}
	}
}
