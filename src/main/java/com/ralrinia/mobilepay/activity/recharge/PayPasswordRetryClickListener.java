/*
 * Closes the password-error popup if it is showing and reopens the confirm dialog so the pay
 * password can be entered again.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 弹窗重新输入按钮点击事件。
 */
final class PayPasswordRetryClickListener implements View.OnClickListener {

	final PayOrderResponseListener parent;

	PayPasswordRetryClickListener(PayOrderResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}

		parent.activity.showConfirmDialog();
	}
}
