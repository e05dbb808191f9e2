/*
 * Reacts to taps on the small password-free payment switch in SmallFreeSecretActivity, reading the
 * box's checked state at click time. If the box is checked, the amount panel is shown with an
 * empty limit. If it is unchecked while the feature is already open, showPayDialog asks for the
 * pay password. If it is unchecked otherwise, the panel is hidden and the limit, button text and
 * password input are reset.
 */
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
		if (activity.checkBox.isChecked()) {
            activity.checkBox.setChecked(true);
            activity.payPasswordEdit.setFocusable(false);
            activity.ll.setVisibility(View.VISIBLE);
            activity.limitAmount = "";
			// The money keyboard popup may not exist yet, so its selection is reset only when it
			// is present.
			if (activity.moneyKeyboardPopup != null) {
                activity.moneyKeyboardPopup.selectAmount("");
			}
			SmallFreeSecretActivity.updateAmountText(activity, activity.limitAmount);
		} else if (activity.isOpen) {
			// 关闭小额免密
			SmallFreeSecretActivity.showPayDialog(activity);
		} else {
            activity.checkBox.setChecked(false);
            activity.ll.setVisibility(View.GONE);
            activity.limitAmount = "";
            activity.button1.setText(R.string.NOW_OPEN);
            activity.payPasswordEdit.clear();
            SmallFreeSecretActivity.updateAmountText(activity, activity.limitAmount);
			if (activity.moneyKeyboardPopup != null) {
                activity.moneyKeyboardPopup.selectAmount("");
			}
		}
	}
}
