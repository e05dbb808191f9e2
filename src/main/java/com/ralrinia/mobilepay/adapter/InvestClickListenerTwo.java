/*
 * Handles the invest button on type "02" rows: a logged-in user goes through
 * FinanceListAdapter.startInvest with that row's bundle, and otherwise PayUiUtils shows its login
 * prompt.
 */
package com.ralrinia.mobilepay.adapter;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.util.PayUiUtils;

final class InvestClickListenerTwo implements View.OnClickListener {
	private final FinanceListAdapter adapter;
	private final Bundle bundle;

	InvestClickListenerTwo(FinanceListAdapter financeListAdapter, Bundle bundle) {
		this.adapter = financeListAdapter;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View v) {
		if(PayUiUtils.isLoggedIn(this.adapter.activity)){  //判断是否登录
			FinanceListAdapter.startInvest(this.adapter, bundle);
		}else{
			PayUiUtils.showLoginPrompt(this.adapter.activity);
		}
	}
}
