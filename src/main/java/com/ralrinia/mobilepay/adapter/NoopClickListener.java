/*
 * Passed as the second button listener of the account-state popup in startInvest; onClick has an
 * empty body.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	private final FinanceListAdapter adapter;

	NoopClickListener(FinanceListAdapter financeListAdapter) {
		this.adapter = financeListAdapter;
	}

	@Override
	public void onClick(View view) {
	}

}
