/*
 * Runs when the confirmation hint is dismissed. Exactly three picked image paths go to
 * PrepareTransferImageActivity under IMAGES with request code 100. Any other count shows an error
 * toast, clears the list and re-enables the confirm button so picking can start again.
 */
package com.ralrinia.mobilepay.activity.email;

import android.os.Bundle;
import android.util.Log;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

import java.util.ArrayList;

final class ImagesConfirmCallback implements ToastCallback {
	final TransferImageActivity activity;

	ImagesConfirmCallback(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		Bundle extras = new Bundle();
		Log.e("Images", activity.imagePaths.toString());
		if (activity.imagePaths.size() == 3) {
			// The cast requires imagePaths to be an ArrayList, the only type putStringArrayList
			// accepts.
			extras.putStringArrayList("IMAGES", (ArrayList<String>) activity.imagePaths);
			activity.openActivityWithBundleForResult(PrepareTransferImageActivity.class,
					extras, 100);
		} else {
			activity.showToast("图片有误");
			activity.imagePaths.clear();
			activity.enableConfirmButton();
		}
	}

}
