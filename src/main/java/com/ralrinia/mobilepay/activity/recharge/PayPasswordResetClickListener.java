/*
 * Closes the password-error popup and opens the pay-password reset flow for a result with request
 * code 16.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 弹窗忘记密码按钮点击事件。
 */
final class PayPasswordResetClickListener implements View.OnClickListener {

	final PayOrderResponseListener parent;

	PayPasswordResetClickListener(PayOrderResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}

		// A fresh bundle is built, so the recharge extras are not passed to the reset screen.
		final Bundle paymentBundle = new Bundle();
		paymentBundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
		parent.activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null,
				paymentBundle, 16);
	}
}
