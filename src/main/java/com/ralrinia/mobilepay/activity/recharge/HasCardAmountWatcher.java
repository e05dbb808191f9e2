/*
 * Watches the amount field on the has-card screen. While text is present it calls allowPay and
 * enables a red next button, otherwise it disables the button, and it trims any third decimal
 * digit.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class HasCardAmountWatcher implements TextWatcher {

	final RechargeHasCardActivity activity;

	HasCardAmountWatcher(final RechargeHasCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * 除了根据输入是否为空切换按钮状态外，还限制小数点后最多两位。
	 */
	@Override
	public final void afterTextChanged(final Editable s) {
		//检查请求按钮状态
		if (s.length() > 0) {
			// allowPay runs before next is enabled. onTextChanged applies the same
			// state, so both callbacks must stay in step.
			activity.allowPay();
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}

		// Example: "12.345" gives posDot 2 and length 6, so 6-2-1 = 3 > 2 and index 5 is deleted,
		// leaving "12.34"; a leading dot (posDot 0) is never trimmed.
		final String num = s.toString();
		final int posDot = num.indexOf(".");

		// 小数点后输入超过2位，删掉
		if (posDot > 0 && num.length() - posDot - 1 > 2) {
			// The delete re-enters this watcher, and a pasted "1.2345" loses one digit per pass
			// until two decimals remain.
			s.delete(posDot + 3, posDot + 4);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		if (s.length() > 0) {
			activity.allowPay();
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}
}
