/*
 * Keeps SetVerifyInfoActivity's confirm button in step with its input; only onTextChanged acts.
 * hasChanged is set to whether the text is non-empty. The button is then enabled with the red
 * background, or disabled with hz_btn_state2.
 */
package com.ralrinia.mobilepay.activity.account;

import android.text.Editable;

import com.ralrinia.mobilepay.R;

final class VerifyInfoTextWatcher implements android.text.TextWatcher {

	final SetVerifyInfoActivity activity;

	VerifyInfoTextWatcher(SetVerifyInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
		if (sequence.length() > 0) {
            activity.hasChanged = true;
			if (activity.hasChanged) {
                activity.sureButton.setEnabled(true);
                activity.sureButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
                activity.sureButton.setEnabled(false);
                activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
            // Emptying the field, for example by deleting the last character, disables the button
            // again.
            activity.hasChanged = false;
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

}
