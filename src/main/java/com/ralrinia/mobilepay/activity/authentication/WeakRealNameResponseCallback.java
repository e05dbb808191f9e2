/*
 * Handles the reply to the weak real-name submission. On success it writes the entered name, the
 * ID and the auth state into the cached logged-in user map. It then picks the next step from the
 * activity's comeFrom value and closes this page in every branch. On failure it shows the server
 * message, and a null reply shows a network error.
 */
package com.ralrinia.mobilepay.activity.authentication;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.AddCardActivity;
import com.ralrinia.mobilepay.activity.recharge.RechargeCheckActivity;
import com.ralrinia.mobilepay.activity.withdraw.WithDrawHasCardActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.net.ResponseCallback;


import org.json.JSONObject;

/**
 * 提交弱实名认证的回调
 */
final class WeakRealNameResponseCallback implements ResponseCallback
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameResponseCallback(WeakRealNameAuthenticationActivity act)
	{
		activity = act;
	}



	/**
	 * 成功后更新登录用户信息, 再按来源决定跳转
	 */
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
			// Any RSP_CD other than "000000" leaves the cached user data and the page unchanged,
			// so the user can retry.
			if (!"000000".equals(headobj.opt("RSP_CD")))
			{
				activity.showToast(headobj.opt("RSP_MSG").toString());
			}
			else 
			{
				// The three entries go into the map returned by the cache under MAP_USER_LOGINED,
				// which must already exist there.
				AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("USER_NAME", activity.userName);
				AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("ID_NO", activity.idNo);
				AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").put("AUTH_STATE", "01");
				// comeFrom "5" or "8" returns result 172 to the caller. "6" opens recharge
				// check, "7" withdraw. Any other value opens add-card with ISAUTH set and request code 1033.
				if("5".equals(activity.comeFrom)||"8".equals(activity.comeFrom))
				{
					// The result is set before finish so that the caller receives 172.
					activity.setResult(172);
					activity.finish();
				}
				else if("6".equals(activity.comeFrom))
				{
					activity.openActivityWithBundleForResult(RechargeCheckActivity.class, activity.extras, 100) ;
					activity.finish();
				}
				else if("7".equals(activity.comeFrom))
				{
					activity.openActivityWithBundleForResult(WithDrawHasCardActivity.class, activity.extras, 100) ;
					activity.finish();
				}
				else
				{
					// The extras bundle is changed in place, so ISAUTH reaches the add-card page
					// along with every original extra.
					activity.extras.putString("ISAUTH", "TURE");
					activity.openActivityWithBundleForResult(AddCardActivity.class, activity.extras, 1033) ;
					activity.finish();
				}
				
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
