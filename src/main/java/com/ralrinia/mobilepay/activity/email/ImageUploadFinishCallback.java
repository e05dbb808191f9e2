/*
 * Runs after the third image upload reports back, whatever the status. It dismisses the loading
 * dialog if it is showing and submits idDateValue through submitIdDate, reaching the activity
 * through the chain of parent callbacks.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.util.StatusListener;

/**
 * 图片上传完毕后提交证件日期
 *
 */
final class ImageUploadFinishCallback implements StatusListener {

	ImageUploadFinishCallback(ThirdImageUploadCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public final void onStatusChanged(int status) {
		if (parentCallback.parentCallback.parentListener.activity.loadingDialog.isShowing()) {
			parentCallback.parentCallback.parentListener.activity.loadingDialog.dismiss();
		}
		parentCallback.parentCallback.parentListener.activity
				.submitIdDate(parentCallback.parentCallback.parentListener.activity.idDateValue);
	}

	final ThirdImageUploadCallback parentCallback;
}
