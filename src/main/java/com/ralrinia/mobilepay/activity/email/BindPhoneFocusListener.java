/*
 * Hides BindPhoneActivity's clean button while the watched view has focus and shows it again when
 * focus leaves.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class BindPhoneFocusListener implements android.view.View.OnFocusChangeListener {

	BindPhoneFocusListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.cleanButton.setVisibility(android.view.View.GONE);
		} else {
			activity.cleanButton.setVisibility(android.view.View.VISIBLE);
		}
	}

	final BindPhoneActivity activity;
}
