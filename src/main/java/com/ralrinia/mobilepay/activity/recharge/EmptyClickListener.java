/*
 * Click handler with an empty body, given as the second button action of the OrderStatusCallback
 * popup for a status without S or F.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final OrderStatusCallback owner;

	EmptyClickListener(OrderStatusCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {}
}
