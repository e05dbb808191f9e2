/*
 * Closes any popup open in DialogManager, then starts the system picker for an image from external
 * media storage. The request code given at construction is used, so TransferImageActivity's
 * onActivityResult can tell which listener started the pick.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PickImageClickListener implements View.OnClickListener {
	final TransferImageActivity activity;
	private final int requestCode;

	PickImageClickListener(TransferImageActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(View v) {// 选择图片
		// 如果弹窗正在显示，先消除弹窗
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);

	}
}
