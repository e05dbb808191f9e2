/*
 * Handles the reply to the real-name submission sent from the confirmation page. It hides the
 * loading dialog, then either shows the server message or, on success, opens a popup whose two
 * listeners both lead back to the main screen.
 */
package com.ralrinia.mobilepay.activity.authentication;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import org.json.JSONObject;

/**
 * 提交实名认证的回调, 成功后弹出提示框
 */
final class RealNameConfirmResultCallback implements ResponseCallback
{

	final RealNameAuthenticationConfirmAct activity; 

	RealNameConfirmResultCallback(RealNameAuthenticationConfirmAct act)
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
			// Any RSP_CD other than "000000" is a failure. Only the code PWM22160 also closes the
			// confirmation page after the message.
			if (!"000000".equals(headobj.opt("RSP_CD")))
			{
				activity.showToast(headobj.opt("RSP_MSG").toString());
				if("PWM22160".equals(headobj.opt("RSP_CD").toString()))
				{
					activity.finish();
				}
			}
			else 
			{
				// Both listeners receive this callback, so they can reach the confirmation
				// activity through it.
				DialogManager.getInstance().showSimplePopup(activity.context, "业务已经受理,点击确定回到主界面", activity,
						new RealNameConfirmOkListener(this),
						new RealNameConfirmCancelListener(this));
			}
		}
		else
		{
			//我先关闭 对话框 取消 .
			if(activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
