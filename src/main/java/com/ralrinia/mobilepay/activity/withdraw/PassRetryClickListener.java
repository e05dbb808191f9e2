/*
 * Handles the retry button of the popup shown after a wrong pay password, closing that popup first
 * so it does not stay under the reopened password dialog.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**Password重输事件监听器*/
final class PassRetryClickListener implements View.OnClickListener{
	final WithdrawPassListener callback;

	PassRetryClickListener(WithdrawPassListener callback){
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
