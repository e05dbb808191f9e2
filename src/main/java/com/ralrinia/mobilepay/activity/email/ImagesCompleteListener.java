/*
 * Runs when a TransferImageActivity toast closes. Exactly three collected image paths go under
 * IMAGES to PrepareTransferImageActivity, opened for request code 100, and any other count shows
 * an error toast and calls enableConfirmButton.
 */
package com.ralrinia.mobilepay.activity.email;

import android.os.Bundle;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

import java.util.ArrayList;

final class ImagesCompleteListener implements ToastCallback {
	final TransferImageActivity activity;

	ImagesCompleteListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		Bundle bundle = new Bundle();
		if (activity.imagePaths.size() == 3) {
			bundle.putStringArrayList("IMAGES", (ArrayList<String>) activity.imagePaths);
			activity.openActivityWithBundleForResult(PrepareTransferImageActivity.class, bundle, 100);
		} else {
			activity.showToast("图片有误");
			activity.enableConfirmButton();
		}
	}
}
