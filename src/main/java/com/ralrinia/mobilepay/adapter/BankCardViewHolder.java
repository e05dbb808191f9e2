/*
 * Caches the views of one inflated card row so getView can rebind a recycled row without repeating
 * the findViewById lookups.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

 final class BankCardViewHolder {
	ImageView logo;
	TextView name;
	RelativeLayout left;
	RelativeLayout right;
	TextView number;
	final BankCardAdapter2 adapter;

	BankCardViewHolder(BankCardAdapter2 adapter) {
		this.adapter = adapter;
	}
}
