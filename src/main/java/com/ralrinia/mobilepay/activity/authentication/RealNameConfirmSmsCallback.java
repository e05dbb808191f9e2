/*
 * Handles the reply to an SMS code request from the confirmation page. On failure it shows the
 * server message. On success it shows a notice, starts the countdown and makes the send button
 * unclickable with a different background.
 */
package com.ralrinia.mobilepay.activity.authentication;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 请求短信验证码的回调
 */
final class RealNameConfirmSmsCallback implements ResponseCallback
{

	final RealNameAuthenticationConfirmAct activity; 

	RealNameConfirmSmsCallback(RealNameAuthenticationConfirmAct act)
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

			if (!"000000".equals(headobj.opt("RSP_CD")))
			{
				activity.showToast(headobj.opt("RSP_MSG").toString());
			}
			else 
			{
				activity.showToast(activity.getResources().getString(R.string.SMS_TOS));
				// The countdown starts only after the server accepts the request. This callback
				// does nothing to make the send button clickable again.
				activity.countdownHelper.start();
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
			}
		}
		else 
		{
			//我先关闭 对话框 取消 .
			if(activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.hide();
			}
			// A null reply is treated as a network failure.
			activity.showToast(R.string.network_not_work);
		}
	}
}
