/*
 * Handles the reply to a bind-phone check request for ShowBindPhoneActivity. A null reply counts
 * as a network failure, and a response header whose RSP_CD is not "000000" shows the server's
 * RSP_MSG. A "000000" header opens UpdateBindPhoneActivity for a result.
 */
package com.ralrinia.mobilepay.activity.email;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

final class BindPhoneCheckCallback implements ResponseCallback {
	final ShowBindPhoneActivity activity;

	BindPhoneCheckCallback(ShowBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {
			JSONObject ifsObj = (JSONObject) response;
			final JSONObject resphd = (JSONObject) ifsObj
					.opt("responseHeader");
			// Any code other than "000000", including a missing one, counts as failure. The
			// loading dialog is hidden only on the failure paths here, so on success it is still
			// showing when the next screen opens.
			if (!"000000".equals(resphd.opt("RSP_CD"))) {
				activity.showToast(resphd.opt("RSP_MSG").toString());
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
			} else {
				// Adds UPDATE_PHONE_COME=RECEIVE to the activity's shared extras before they go to
				// UpdateBindPhoneActivity with request code 100.
				activity.extras.putString("UPDATE_PHONE_COME", "RECEIVE");
				activity.openActivityForResultWithExtra(UpdateBindPhoneActivity.class, null, activity.extras, 100);
			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
