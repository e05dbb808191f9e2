/*
 * Passed by HouseFragment as the second click handler of its user-state popup.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	final HouseFragment houseFragment;

	EmptyClickListener(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	// 点击不做任何处理
	@Override
	public final void onClick(View arg0) {

	}
}
