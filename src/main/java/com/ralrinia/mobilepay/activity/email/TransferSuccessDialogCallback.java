/*
 * Opens TransferImageSuccessActivity with request code 100 once the success hint from
 * TransferResultCallback is dismissed, using that callback's activity.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class TransferSuccessDialogCallback implements
		ToastCallback {
	final TransferResultCallback parentCallback;

	TransferSuccessDialogCallback(final TransferResultCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void onDismiss() {
		parentCallback.activity.openActivityForResult(
				TransferImageSuccessActivity.class, 100);
	}

}
