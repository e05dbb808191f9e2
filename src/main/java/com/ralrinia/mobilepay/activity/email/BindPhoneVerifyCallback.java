/*
 * Handles the reply to BindPhoneActivity's verification request, hiding the loading dialog on
 * every path. A null reply shows the network error text, a non-"000000" RSP_CD shows the server's
 * RSP_MSG, and "000000" opens MainActivity with the activity's extras.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class BindPhoneVerifyCallback implements ResponseCallback {
	final BindPhoneActivity activity;

	BindPhoneVerifyCallback(final BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		if (response != null) {
			// The dialog is hidden before the header is read, so it is gone whether the reply
			// leads to a toast or to the next screen.
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.hide();
			}
			final JSONObject ifsObj = (JSONObject) response;
			final JSONObject resphd = (JSONObject) ifsObj
					.opt("responseHeader");
			if (!"000000".equals(resphd.opt("RSP_CD"))) {
				this.activity.showToast(resphd.opt("RSP_MSG").toString());
			} else {
				this.activity.openActivityWithExtra(MainActivity.class, activity.extras,
						true);
			}
		} else {
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.hide();
			}
			this.activity.showToast(R.string.network_not_work);
		}
	}
}
