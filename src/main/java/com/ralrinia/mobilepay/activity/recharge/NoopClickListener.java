/*
 * Click handler with an empty body, given as the second button action of the OrderStatusCallback
 * popup when ORD_STS contains F.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	final OrderStatusCallback owner;

	NoopClickListener(OrderStatusCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {}
}
