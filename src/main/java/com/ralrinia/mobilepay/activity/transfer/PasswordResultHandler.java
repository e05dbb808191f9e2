/*
 * Receives the pay-password dialog events of TransferToBankCardConfirmTwoAct. A finished entry
 * copies the password to the activity and calls transfer(). A passed check copies it too and opens
 * the SMS code dialog. A failed check shows a retry-or-reset popup or a locked message. Every path
 * closes the password dialog first.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.DialogCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 交易密码Dialog的回调方法
 */
final class PasswordResultHandler implements DialogCallback {
	
	final TransferToBankCardConfirmTwoAct activity;
	
	PasswordResultHandler(TransferToBankCardConfirmTwoAct activity) {
		this.activity = activity;
	}
	
	/**
	 * 交易密码输入完毕的回调
	 */
	@Override
	public final void onConfirm() {
		activity.payPassword = activity.passwordDialog.getPassword();
		
		if (activity.passwordDialog.isShowing()) {
			activity.passwordDialog.dismiss();
		}
		
		activity.transfer();
	}
	
	/**
	 * 验证交易密码的结果回调
	 */
	@Override
	public final void onResult(String message, String type) {
		if (activity.passwordDialog.isShowing()) {
			activity.passwordDialog.dismiss();
		}
		
		// The popup is shown only when type contains neither "0" nor "null", and it uses type as
		// its text. Otherwise the password-locked message is shown and no retry is offered.
		if ((!type.contains("0")) && (!type.contains("null"))) {
			DialogManager.getInstance().showIconPopup(activity.context,
					2, type, R.string.hz_againinputpassword,
					R.string.FORGET_PWD, activity, new PasswordConfirmClickListener(this), 
					new ResetPayPwdClickListener(this));
		} else {
			activity.showToast(R.string.hz_paypassword_islock);
		}
	}
	
	/**
	 * 交易密码验证通过，关闭Dialog并打开短信验证框
	 */
	@Override
	public final void onVerified() {
		// The verified password is copied into payPassword before closing.
		activity.payPassword = activity.passwordDialog.getPassword();
		
		if (activity.passwordDialog.isShowing()) {
			activity.passwordDialog.dismiss();
		}
		
		TransferToBankCardConfirmTwoAct.showSmsCodeDialog(activity);
	}
}
