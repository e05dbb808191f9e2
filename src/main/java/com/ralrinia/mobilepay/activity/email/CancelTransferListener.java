/*
 * Cancels the image transfer screen by setting result code 100 on PrepareTransferImageActivity and
 * finishing it, which returns control to the screen that started it.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

/**
 * 取消上传监听
 *
 */
final class CancelTransferListener implements View.OnClickListener {

	CancelTransferListener(PrepareTransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.setResult(100);
		this.activity.finish();
	}

	final PrepareTransferImageActivity activity;

}
