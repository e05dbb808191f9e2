/*
 * Holds one bank row's icon, name, container and two divider views, so SupportBankAdapter can
 * rebind recycled rows.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SupportBankHolder {

	ImageView icon;
	TextView name;
	LinearLayout container;
	View dividerLast;
	View dividerNormal;
	
	final SupportBankAdapter adapter;
	
	SupportBankHolder(SupportBankAdapter adapter) {
		this.adapter = adapter;
	}
}
