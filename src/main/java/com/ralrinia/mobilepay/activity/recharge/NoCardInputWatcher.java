/*
 * Watches a field of RechargeNoCardActivity and keeps two pairs of flags in step with whether it
 * has text. While the text changes it shows or hides deleteImage, sets cardValid and styles
 * nextButton from cardValid and amountFilled. After the change it sets moneyChecked and enables
 * nextButton only if cardChecked, kept by CardCheckWatcher, is true as well.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class NoCardInputWatcher implements TextWatcher {
	final RechargeNoCardActivity activity;

	NoCardInputWatcher(RechargeNoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() != 0) {
			activity.deleteImage.setVisibility(View.VISIBLE);
		} else {
			activity.deleteImage.setVisibility(View.GONE);
		}

		if (s.length() > 0) {
			activity.cardValid = true;
			// One and2 result sets both the enabled state and the background, red for enabled and
			// hz_btn_state2 for disabled, so the two match after this step.
			if (PayUiUtils.and2(activity.cardValid, activity.amountFilled)) {
				activity.nextButton.setEnabled(true);
				activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
				activity.nextButton.setEnabled(false);
				activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
			activity.cardValid = false;
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

	@Override
	public void afterTextChanged(Editable text) {
		// This runs after onTextChanged for the same edit, so when both touch nextButton, the
		// setEnabled call here decides its final enabled state.
		boolean filled = text.length() > 0;
		if (filled) {
			activity.moneyChecked = true;
			if (activity.cardChecked) {
				activity.nextButton.setEnabled(true);
			}
		} else {
			activity.moneyChecked = false;
			activity.nextButton.setEnabled(false);
		}
	}
}
