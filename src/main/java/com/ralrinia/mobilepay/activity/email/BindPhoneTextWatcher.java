/*
 * Keeps ShowBindPhoneActivity's next button in step with a text field. Any non-empty text sets
 * codeSent and enables the button with the red background. Emptying the field clears codeSent and
 * disables the button with the grey state drawable.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class BindPhoneTextWatcher implements TextWatcher {

	BindPhoneTextWatcher(ShowBindPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty; all state changes happen in onTextChanged.
	 */
	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 0) {
			activity.codeSent = true;
			if (activity.codeSent) {
				activity.nextButton.setEnabled(true);
				activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
				activity.nextButton.setEnabled(false);
				activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
			activity.codeSent = false;
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

	final ShowBindPhoneActivity activity;
}
