/*
 * Passes a tap on a compact card row to the adapter's OnCardSelectedListener with the row position
 * captured at bind time, and does nothing if no listener is set.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

 final class BankCardClickListener2 implements View.OnClickListener {
	final BankCardAdapter2 adapter;
	private final int position;

	BankCardClickListener2(BankCardAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position);
		}
	}
}
