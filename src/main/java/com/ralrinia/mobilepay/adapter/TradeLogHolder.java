/*
 * Caches the three text views of one trade log row for TradeLogAdapter to reuse.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.TextView;

final class TradeLogHolder {

	public TextView dateTime;
	public TextView result;
	public TextView money;

	final TradeLogAdapter adapter;

	TradeLogHolder(TradeLogAdapter adapter) {
		this.adapter = adapter;
	}

}
