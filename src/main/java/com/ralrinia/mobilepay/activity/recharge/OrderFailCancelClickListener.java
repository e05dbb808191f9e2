/*
 * Cancel handler passed to the failed-order popup; its onClick takes no action of its own.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

final class OrderFailCancelClickListener implements View.OnClickListener {

	final OrderStatusResponseListener parent;

	OrderFailCancelClickListener(OrderStatusResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View v) {

	}
}
