/*
 * Works like the reload listener, but enables the confirm button first and then empties imagePaths
 * directly instead of calling clearImagePaths.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ResetImagesClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	ResetImagesClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		/** 取消警示框 */
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		
		/** 重选图片 */
		activity.enableConfirmButton();
		activity.imagePaths.clear();
	}
}
