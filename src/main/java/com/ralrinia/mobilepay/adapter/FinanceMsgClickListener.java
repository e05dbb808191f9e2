/*
 * Opens FinanceMsgAct for a type "01" row and passes the row's bundle from
 * FinanceListAdapter.getView as intent extras; the adapter is used only to reach its activity.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.finance.FinanceMsgAct;

final class FinanceMsgClickListener implements View.OnClickListener {
	private final FinanceListAdapter adapter;
	private final Bundle bundle;

	FinanceMsgClickListener(FinanceListAdapter financeListAdapter, Bundle bundle) {
		this.adapter = financeListAdapter;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.activity,FinanceMsgAct.class);
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	}
}
