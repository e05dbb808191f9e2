/*
 * Keeps the commit button of the account input page in step with the account field. Each text
 * change records in accountFilled whether the field is non-empty. The button is then enabled with
 * the red background only when PayUiUtils.and2 accepts both accountFilled and codeFilled;
 * otherwise it is disabled with the hz_btn_state2 drawable.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class InputAccountsTextWatcher implements TextWatcher {

	final InputAccountsMsg page;

	InputAccountsTextWatcher(InputAccountsMsg page) {
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// An empty field clears accountFilled and disables the button directly, without looking at
		// codeFilled.
		if (s.length() > 0) {
			page.accountFilled = true;
			if (PayUiUtils.and2(page.accountFilled, page.codeFilled)) {
				page.commitButton.setEnabled(true);
				page.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
				page.commitButton.setEnabled(false);
				page.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
			page.accountFilled = false;
			page.commitButton.setEnabled(false);
			page.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Applies the same rule as afterTextChanged, but while the edit is still in progress, so
		// the button state is already correct before the edit completes.
		if (s.length() > 0) {
			page.accountFilled = true;
			if (PayUiUtils.and2(page.accountFilled, page.codeFilled)) {
				page.commitButton.setEnabled(true);
				page.commitButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			} else {
				page.commitButton.setEnabled(false);
				page.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		} else {
			page.accountFilled = false;
			page.commitButton.setEnabled(false);
			page.commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}

}
