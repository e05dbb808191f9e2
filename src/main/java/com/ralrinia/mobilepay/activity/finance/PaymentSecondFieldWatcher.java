/*
 * Counterpart of PaymentBothFieldsWatcher for the second field of PreparePaymentAct. It records in
 * submitFlag whether the field has text and enables the operation button only when PayUiUtils.and2
 * accepts loadingFlag with submitFlag. It leaves the text unchanged after edits, so no decimal
 * limit is applied to this field.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PaymentSecondFieldWatcher implements TextWatcher {
	final PreparePaymentAct activity;
	
	PaymentSecondFieldWatcher(PreparePaymentAct act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: with "5" in the first field and this field just cleared, submitFlag becomes
		// false and the button is disabled whatever loadingFlag holds.
		if (s.length() > 0) {
			/*
			 * 输入框不为空
			 */
			activity.submitFlag = true;
			
			/*
			 * 两个输入框都不为空
			 */
			if (PayUiUtils.and2(activity.loadingFlag, activity.submitFlag)) {
				/*
				 * 所有输入框中都有文字，换颜色
				 */
				activity.operButton.setEnabled(true);
				activity.operButton.setBackgroundResource(R.drawable.btn_636_96);
			} else {
				/*
				 * 有一个输入框中没有文字，不换颜色
				 */
				activity.operButton.setEnabled(false);
				activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
			}
		} else {
			/*
			 * 输入框为空
			 */
			activity.submitFlag = false;
			
			/*
			 * 有一个输入框中没有文字，不换颜色
			 */
			activity.operButton.setEnabled(false);
			activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
		}
	}
}
