/*
 * Retry button for the popup raised when the server rejects the pay password; it dismisses that
 * popup, then reopens the has-card screen's pay password dialog.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**Response重试事件监听器*/
final class ResponseRetryClickListener implements View.OnClickListener{
	final WithdrawResponseCallback callback;

	ResponseRetryClickListener(WithdrawResponseCallback callback){
		this.callback=callback;
	}
	
	@Override
	public final void onClick(View v) {
		if(DialogManager.getInstance().isPopupShowing())
			DialogManager.getInstance().dismissPopup();
		
		// 停留在当前页面，并显示支付密码输入界面
		callback.activity.showPayPasswordDialog();
	}
}
