/*
 * Caches the two text views of one prize row and the adapter that made it.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.TextView;

public final class PrizeViewHolder {
	TextView prize;
	TextView count;
	final PrizeAdapter adapter;

	public PrizeViewHolder(PrizeAdapter adapter) {
		this.adapter = adapter;
	}
}
