package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.R;

/**
 * 小额免密开关点击监听
 */
final class SmallFreeSecretClickListener implements android.view.View.OnClickListener {

	final SmallFreeSecretActivity activity;

	SmallFreeSecretClickListener(SmallFreeSecretActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view) {
		// isChecked already reflects the state after the click. Turning the switch on resets the
		// limit and keypad. Turning it off while isOpen goes to the server. Otherwise the switch
		// is reset locally.
		if (activity.switchBox.isChecked()) {
            activity.switchBox.setChecked(true);
            activity.payPasswordEdit.setFocusable(false);
            activity.detailLayout.setVisibility(View.VISIBLE);
            activity.limitAmount = "";
			if (activity.moneyKeyboardPopup != null) {
                activity.moneyKeyboardPopup.setAmount("");
			}
			activity.showLimitAmountMsg(activity.limitAmount);
		} else if (activity.isOpen) {
			// 关闭小额免密
			activity.updateSmallFreeSecretStatus();
		} else {
            activity.switchBox.setChecked(false);
            activity.detailLayout.setVisibility(View.GONE);
            activity.limitAmount = "";
            activity.sureButton.setText(R.string.NOW_OPEN);
            activity.payPasswordEdit.clear();
            activity.showLimitAmountMsg(activity.limitAmount);
			if (activity.moneyKeyboardPopup != null) {
                activity.moneyKeyboardPopup.setAmount("");
			}
		}
	}
}
