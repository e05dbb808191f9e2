/*
 * Closes any popup held by the DialogManager singleton, then retries the photo step. It calls
 * TransferImageActivity.takePhoto with 1 and the current uploadStep as a string, so step 2 is
 * passed as "2".
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class RefreshClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	RefreshClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		/** 取消警示框 */
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		
		/** 再次执行 */
		TransferImageActivity.takePhoto(activity, 1, Integer.toString(activity.uploadStep));
	}
}
