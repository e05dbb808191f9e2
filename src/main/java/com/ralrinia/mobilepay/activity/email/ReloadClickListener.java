/*
 * Closes any DialogManager popup, clears the activity's stored image paths through
 * clearImagePaths, then re-enables the confirm button so images can be chosen again.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ReloadClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	ReloadClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		/** 取消警示框 */
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		
		/** 重选图片 */
		activity.clearImagePaths();
		activity.enableConfirmButton();
	}
}
