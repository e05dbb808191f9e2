/*
 * Caches the layout, title and icon of one recharge-option row so recycled rows skip view lookups,
 * along with its adapter.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RechargeWayViewHolder {
	public RelativeLayout layout;
	public TextView title;
	public ImageView icon;
	final RechargeWayAdapter adapter;

	RechargeWayViewHolder(RechargeWayAdapter adapter) {
		this.adapter = adapter;
	}
}
