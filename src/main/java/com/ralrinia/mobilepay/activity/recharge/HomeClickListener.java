/*
 * Button action for the popup that OrderStatusCallback shows when ORD_STS contains F: it dismisses
 * the popup if still open, then opens MainActivity from RechargeHasCardActivity.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class HomeClickListener implements View.OnClickListener {
	final OrderStatusCallback owner;

	HomeClickListener(OrderStatusCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		owner.activity.openActivity(MainActivity.class);
	}
}
