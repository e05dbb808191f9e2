/*
 * Third step of the upload chain. When the second upload reports status 200, it queues imagePath3,
 * named from pendingText2 and "3", with ImageUploadFinishCallback set to submit the date
 * afterwards. Any other status shows the failure toast and dismisses the loading dialog, so the
 * date is not submitted.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.DeviceIdUtil;
import com.ralrinia.mobilepay.util.RequestQueue;
import com.ralrinia.mobilepay.util.StatusListener;

/**
 * 第三张图片上传
 *
 */
final class ThirdImageUploadCallback implements StatusListener {

	ThirdImageUploadCallback(SecondImageUploadCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public final void onStatusChanged(int status) {
		// The activity is reached through SecondImageUploadCallback and then
		// FirstImageUploadListener; it holds the paths, user id and name prefix that all three
		// uploads share.
		if (status == 200) {
			RequestQueue.getInstance().enqueue(AppConstants.baseUrl, parentCallback.parentListener.activity.imagePath3,
					parentCallback.parentListener.activity.pendingText2,
					PrepareTransferImageActivity.buildName(parentCallback.parentListener.activity.pendingText2, "3", ".jpg"),
					new ImageUploadFinishCallback(this), parentCallback.parentListener.activity.userId, DeviceIdUtil.getDeviceId2(parentCallback.parentListener.activity));//上传第三张图片
		} else {
			parentCallback.parentListener.activity.showToast("传输失败");
			if (parentCallback.parentListener.activity.loadingDialog.isShowing()) {
				parentCallback.parentListener.activity.loadingDialog.dismiss();
			}
		}
	}

	final SecondImageUploadCallback parentCallback;

}
