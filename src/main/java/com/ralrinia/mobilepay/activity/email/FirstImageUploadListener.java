/*
 * Starts a three-step upload chain when clicked. It shows the loading dialog and queues imagePath1
 * under a name built from pendingText2 and "1", with SecondImageUploadCallback set to send the
 * next image.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.DeviceIdUtil;
import com.ralrinia.mobilepay.util.RequestQueue;

/**
 * 第一张图片上传
 *
 */
final class FirstImageUploadListener implements View.OnClickListener {

	FirstImageUploadListener(PrepareTransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// This method does not dismiss the dialog; the chain's callbacks do that on a failure or
		// after the last upload.
		this.activity.loadingDialog.show();
		RequestQueue.getInstance().enqueue(AppConstants.baseUrl, activity.imagePath1, activity.pendingText2,
				PrepareTransferImageActivity.buildName(activity.pendingText2, "1", ".jpg"),
				new SecondImageUploadCallback(this), activity.userId, DeviceIdUtil.getDeviceId2(this.activity));//上传第一张图片
	}

	final PrepareTransferImageActivity activity;
}
