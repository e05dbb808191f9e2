/*
 * Handles a tap on the retry button of the popup that PasswordResultHandler shows. It closes the
 * shared popup if it is open and then calls confirm() on the owner's activity again.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 交易密码的点击监听
 */
final class PasswordConfirmClickListener implements OnClickListener {
	
	final PasswordResultHandler owner;
	
	PasswordConfirmClickListener(PasswordResultHandler owner) {
		this.owner = owner;
	}
	
	/**
	 * 关闭弹窗并重新确认
	 */
	@Override
	public final void onClick(View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		
		owner.activity.confirm();
	}
}
