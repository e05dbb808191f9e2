/*
 * Closes TransferImageSuccessActivity after setting result code 100, which the launching screen
 * receives in onActivityResult.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class TransferSuccessCloseClickListener implements View.OnClickListener {
	final TransferImageSuccessActivity activity;

	TransferSuccessCloseClickListener(TransferImageSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(100);
		activity.finish();
	}
}
