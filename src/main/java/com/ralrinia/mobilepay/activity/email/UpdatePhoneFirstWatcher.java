/*
 * Keeps UpdateBindPhoneActivity's nextButton in step with the watched field: non-empty text sets
 * isSending and empty text clears it. The button is enabled and turned red only when
 * PayUiUtils.and2(isSending, isVerifying) returns true, and is otherwise disabled and greyed.
 * UpdatePhoneSecondWatcher sets isVerifying the same way, and only onTextChanged acts.
 */
package com.ralrinia.mobilepay.activity.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class UpdatePhoneFirstWatcher implements TextWatcher {
	final UpdateBindPhoneActivity activity;

	UpdatePhoneFirstWatcher(UpdateBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, 
			int before, int count) {
		if (s.length() > 0) {
			activity.isSending = true;
			if (PayUiUtils.and2(activity.isSending,
					activity.isVerifying)) {
				activity.nextButton.setEnabled(true);
				activity.nextButton
						.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
				activity.nextButton.setEnabled(false);
				activity.nextButton
						.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
			activity.isSending = false;
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, 
			int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
