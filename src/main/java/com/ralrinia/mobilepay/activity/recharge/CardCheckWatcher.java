/*
 * Tracks in cardChecked whether the card field of RechargeNoCardActivity has text. It enables
 * nextButton only when moneyChecked, set by NoCardInputWatcher, is also true, and an empty field
 * disables the button regardless.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

final class CardCheckWatcher implements TextWatcher{
	final RechargeNoCardActivity activity;

	CardCheckWatcher(RechargeNoCardActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.cardChecked = true;
			if (activity.moneyChecked) {
				activity.nextButton.setEnabled(true);
			}
		} else {
			activity.cardChecked = false;
			activity.nextButton.setEnabled(false);
		}
	}
}
