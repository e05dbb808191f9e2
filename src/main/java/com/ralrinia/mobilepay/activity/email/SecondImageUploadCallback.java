/*
 * Second step of the upload chain. When the first upload reports status 200, it queues imagePath2,
 * named from pendingText2 and "2", with ThirdImageUploadCallback as the next step. Any other
 * status shows a failure toast and dismisses the loading dialog, which ends the chain.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.DeviceIdUtil;
import com.ralrinia.mobilepay.util.RequestQueue;
import com.ralrinia.mobilepay.util.StatusListener;

/**
 * 第二张图片上传
 *
 */
final class SecondImageUploadCallback implements StatusListener {

	final FirstImageUploadListener parentListener;

	SecondImageUploadCallback(FirstImageUploadListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onStatusChanged(int status) {
		// Only 200 counts as success; the second image is never sent if the first upload failed.
		if (status == 200) {
			RequestQueue.getInstance().enqueue(AppConstants.baseUrl,
					parentListener.activity.imagePath2, parentListener.activity.pendingText2,
					PrepareTransferImageActivity.buildName(parentListener.activity.pendingText2, "2", ".jpg"),
					new ThirdImageUploadCallback(this), parentListener.activity.userId, DeviceIdUtil.getDeviceId2(parentListener.activity));//上传第二张图片
		} else {
			this.parentListener.activity.showToast("传输失败");
			if (this.parentListener.activity.loadingDialog.isShowing()) {
				this.parentListener.activity.loadingDialog.dismiss();
			}
		}
	}
}
