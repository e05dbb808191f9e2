/*
 * Click handler that starts CheckSupportBanksActivity with a plain openActivity call, passing no
 * extras and expecting no result.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

/**
 * 查看支持银行卡列表
 */
final class AddCardSupportBanksListener implements View.OnClickListener {
	final AddCardActivity activity;

	AddCardSupportBanksListener(AddCardActivity active) {
		activity = active;
	}

	@Override
	public final void onClick(View v) {

		activity.openActivity(CheckSupportBanksActivity.class);

	}

}
