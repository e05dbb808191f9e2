/*
 * When onDismiss is called, resets the switch of the SmallFreeSecretActivity held by the given
 * SecretResultCallback, finishes that activity and sets its isOpen to false.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

/**
 * 恢复未开通状态并关闭页面
 */
final class ResetCallback implements ToastCallback {
	final SecretResultCallback callback;

	ResetCallback(SecretResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onDismiss() {
		SmallFreeSecretActivity.resetSwitch(callback.activity);
		callback.activity.finish();
		callback.activity.isOpen = false;
	}
}
