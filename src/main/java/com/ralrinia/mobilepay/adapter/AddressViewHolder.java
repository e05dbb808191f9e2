/*
 * Holds the views of one address row so a recycled row needs no new findViewById lookups; it also
 * keeps a reference to the adapter that made it.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder {
	TextView letter;
	ImageView icon;
	TextView name;
	TextView walletName;
	TextView addedLabel;
	View divider;
	final AddressListAdapter adapter;

	AddressViewHolder(AddressListAdapter adapter) {
		this.adapter = adapter;
	}
}
