package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;

final class SetActivityResultCallback implements com.ralrinia.mobilepay.util.ResultCallback {

	final SetActivity activity;

	SetActivityResultCallback(SetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(String responseHeader, String responseBody) {
		// If either value is null, nothing is shown. Both empty means no network. "000000" means
		// success and asks to confirm the logout; otherwise the body is shown as the message.
		if ((responseHeader != null) && (responseBody != null)) {
			if (responseHeader.isEmpty() && responseBody.isEmpty()) {
				activity.showToast(R.string.network_not_work);
			} else {
				if (!"000000".equals(responseHeader)) {
						activity.showToast(responseBody);
				} else {
					SetActivity.confirmLogout(activity);
				}
			}
		}
	}
}
