/*
 * Keeps the amount field of RechargeInputMoneyActivity in the form of digits, optionally followed
 * by a point and up to two decimals, by deleting one character after each edit that breaks the
 * pattern.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountInputWatcher implements TextWatcher {
	final RechargeInputMoneyActivity activity;
	private boolean filtering = false;

	AmountInputWatcher(RechargeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable editable) {
		// Deleting from the Editable fires afterTextChanged again; the filtering flag makes that
		// nested call do nothing, so each edit gets one correction.
		if (!filtering) {
			String str = editable.toString();
			filtering = true;

			int len = str.length();
			if (len <= 0) {
				filtering = false;
				return;
			}

			// allow only amounts with at most two decimal places
			if (!str.matches("^\\d*(\\.(\\d){0,2})?$")) {
				// Example: "0.123" fails the pattern and starts with 0 then '.', so the last 3 is
				// removed and "0.12" remains; a failing text starting with 0 but no point loses
				// its leading 0 instead.
				if ("0".equals(str.substring(0, 1))) {
					if (".".equals(str.substring(1, 2))) {
						editable.delete(len - 1, len);
					} else {
						editable.delete(0, 1);
					}
				} else {
					editable.delete(len - 1, len);
				}
			}
			filtering = false;
		}
	}
}
