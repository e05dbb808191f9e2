/*
 * Handles the server reply after the image data is submitted, hiding the loading dialog on every
 * path. A null reply shows the network error and a non-"000000" RSP_CD shows RSP_MSG. On success
 * it shows a hint, and TransferSuccessDialogCallback handles that hint's dismissal.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

/**
 * 影像资料传送结果
 *
 */
final class TransferResultCallback implements ResponseCallback{
	final PrepareTransferImageActivity activity;

	TransferResultCallback(final PrepareTransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		if (response != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			JSONObject ifsObj = (JSONObject) response;
			final JSONObject resphd = (JSONObject) ifsObj.opt("responseHeader");
			if (!"000000".equals(resphd.opt("RSP_CD"))) {
				activity.showToast(resphd.opt("RSP_MSG").toString());
			} else {
				// The next screen is not opened here; that waits until the hint's onDismiss runs.
				ToastManager.getInstance().showHint(activity, "传输成功",
						new TransferSuccessDialogCallback(this));// 上传成功对话框
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
