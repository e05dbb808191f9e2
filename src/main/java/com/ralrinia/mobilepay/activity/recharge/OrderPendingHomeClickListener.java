/*
 * Home button of the pending-status popup: closes the shared DialogManager popup if it is showing,
 * then opens the main screen from the parent listener's activity.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class OrderPendingHomeClickListener implements View.OnClickListener {

	final OrderStatusResponseListener parent;

	OrderPendingHomeClickListener(OrderStatusResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		parent.activity.openActivity(MainActivity.class);
	}
}
