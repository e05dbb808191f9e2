/*
 * Keeps the authentication screen's next button enabled only while the code field holds text.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**
 * 验证码输入框状态监听。
 */
final class AuthInputWatcher implements TextWatcher {

	private final ReChargePhoneAuthenticationActivity activity;

	AuthInputWatcher(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable v) {
		// Runs after onTextChanged for the same edit and reapplies the same enabled state from the
		// final text.
		if (v.length() > 0) {
			activity.nextButton.setEnabled(true);
		} else {
			activity.nextButton.setEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only this callback swaps the background, red when text is present, so afterTextChanged
		// repeats just the enabled state.
		if (s.length() > 0) {
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}
}
