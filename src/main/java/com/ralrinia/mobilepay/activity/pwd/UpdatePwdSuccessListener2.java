/*
 * Closes the password change flow when the success hint is dismissed, by finishing the handler's
 * activity with a result.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class UpdatePwdSuccessListener2 implements ToastCallback {
	final UpdatePwdResultHandler parent;

	UpdatePwdSuccessListener2(UpdatePwdResultHandler handler) {
		parent = handler;
	}

	@Override
	public final void onDismiss() {
		UpdatePwdActivity.finishWithResult(parent.activity);
	}
}
