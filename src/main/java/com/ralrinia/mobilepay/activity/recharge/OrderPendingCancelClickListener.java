/*
 * Cancel handler passed to the pending-status popup; its onClick takes no action of its own.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

final class OrderPendingCancelClickListener implements View.OnClickListener {

	final OrderStatusResponseListener parent;

	OrderPendingCancelClickListener(OrderStatusResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v) {

	}
}
